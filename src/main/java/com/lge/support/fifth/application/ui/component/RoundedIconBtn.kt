/*
 * Two circular icon buttons whose btnSize is read as dp. RoundedIconBtn builds a Material Button
 * filled with btnColor, switching to disableBtnColor (primary at 0.3 alpha by default) when
 * disabled, and routes clicks through withSound. RoundedIconBtnNonColor has no fill: it clips a
 * Box to a circle and takes clicks through soundClickable. A null painter leaves either button
 * empty but still clickable.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.contextOrNull

@Composable
fun RoundedIconBtn(
    modifier: Modifier,
    btnColor: Color = primary,
    disableBtnColor: Color = primary.copy(0.3f),
    painter: Painter?,
    btnSize: Int = 48,
    enabled: Boolean = true,
    onClick: () -> Unit,
    innerPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The wrapped handler, not onClick itself, goes to Button, and contextOrNull may supply no
    // context.
    val onBtnClick = withSound(onClick, contextOrNull)
    // With the default of 48, size() makes a 48.dp square, which CircleShape then rounds into a
    // circle.
    val defaultButtonSize = btnSize.dp
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = btnColor,
        disabledBackgroundColor = disableBtnColor
    )

    Button(
        onClick = onBtnClick,
        modifier = modifier
            .size(defaultButtonSize),
        enabled = enabled,
        shape = CircleShape,
        colors = buttonColors,
        contentPadding = innerPadding
    ) {
        painter?.let {
            Image(
                it, ""
            )
        }
    }
}

@Composable
fun RoundedIconBtnNonColor(
    modifier: Modifier,
    painter: Painter?,
    btnSize: Int = 48,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val defaultButtonSize = btnSize.dp

    // Clipping comes before soundClickable, so whatever that modifier draws stays inside the
    // circle. TopStart keeps a smaller image at the top left instead of centering it.
    Box(
        modifier = modifier
            .size(defaultButtonSize)
            .clip(CircleShape)
            .soundClickable(
                enabled = enabled,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        painter ?.let {
            // The image gets an empty content description.
            Image(
                it, ""
            )
        }
    }
}
