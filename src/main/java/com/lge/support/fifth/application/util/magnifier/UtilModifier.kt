/*
 * Two Compose modifier helpers. noRippleClickable makes an element clickable with no ripple.
 * Outside previews, it wraps the callback with withSound using the current context. fitSize treats
 * a zero height as a request to fill all available space. Both use composed, so remember and
 * composition locals are read for each element that uses them.
 */
package com.lge.support.fifth.application.util.magnifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.ui.modifier.withSound

fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // In inspection mode the raw onClick is passed through, so previews never call withSound or
    // need a real context.
    if (LocalInspectionMode.current) {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = onClick
        )
    } else {
        val context = LocalContext.current
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = context.run { onClick.withSound(this) }
        )
    }
}

fun Modifier.fitSize(height: Dp): Modifier = composed {
    // Zero acts as a marker: fitSize(0.dp) fills both width and height, while fitSize(48.dp) fixes
    // only the height at 48dp.
    if (height == 0.dp) fillMaxSize() else this.height(height)
}
