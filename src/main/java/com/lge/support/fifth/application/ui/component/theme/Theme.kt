/*
 * Wraps content in a MaterialTheme built from the colors in Color.kt and the Shapes in Shape.kt,
 * so composables inside read these values through MaterialTheme.
 */
package com.lge.support.fifth.application.ui.component.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * lightColors fills every slot not named here, such as surface and error, with Material's light
 * defaults.
 */
private val JejuColorPalette = lightColors(
    primary = Primary,
    primaryVariant = Primary,
    secondary = Secondary,
    background = Background1,
    onPrimary = Color.White,
    onSecondary = Color.Black,
    onSurface = Color.White
)

@Composable
fun ClobotTheme(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = JejuColorPalette,
        typography = NationalMuseum,
        shapes = Shapes,
        content = content
    )
}
