/*
 * Four composable buttons, each taking an onClick and no shared state. RoundedTextBtn wraps the
 * Material3 TextButton around one centred label. RoundedIconTextBtn wraps the Material Button
 * around a Row holding an optional tinted icon and a one-line label. RoundedTextBtn2 draws its own
 * background and border on a Box, with a no-ripple click that is checked against enabled.
 * CustomIconButton is a focusable clickable Box with an unbounded ripple, and it lowers the
 * content alpha of its children when disabled.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.ui.component.theme.centralBorder
import com.lge.support.fifth.application.ui.component.theme.centralSiteBtn
import com.lge.support.fifth.application.ui.component.theme.chatBtn1
import com.lge.support.fifth.application.ui.component.theme.nationalChat
import com.lge.support.fifth.application.ui.component.theme.nationalMuseum
import com.lge.support.fifth.application.ui.component.theme.secondary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import unnamed.hdp

/**
 * The defaults give square corners, zero padding and a 1dp border in centralBorder; passing null
 * for border removes the outline.
 */
@Composable
fun RoundedTextBtn(
    modifier: Modifier, onClick: () -> Unit, btnText: String,
    textStyle: TextStyle = nationalMuseum.h2,
    backgroundColor: Color = centralSiteBtn,
    border: BorderStroke? = BorderStroke(1.dp, centralBorder),
    borderRadius: RoundedCornerShape = RoundedCornerShape(0.dp),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    enabled: Boolean = true
) {
    val context = LocalContext.current
    // The first two positional arguments are the container and content colours, and both get
    // backgroundColor; the third makes the container transparent when enabled is false.
    val textButtonColors = ButtonDefaults.textButtonColors(
        backgroundColor,
        backgroundColor,
        Color.Transparent
    )

    // With enabled false the TextButton ignores presses and uses the disabled colours; the zero
    // default contentPadding replaces the TextButton's own padding.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = borderRadius,
        colors = textButtonColors,
        border = border,
        content = {
            Text(
                text = btnText,
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        },
        contentPadding = contentPadding

    )

}


/**
 * Default parameters are evaluated in order, so disableBtnColor is derived from whatever btnColor
 * was passed; a red btnColor gives red at 12% alpha.
 */
@Composable
fun RoundedIconTextBtn(
    modifier: Modifier,
    btnColor: Color = secondary,
    disableBtnColor: Color = btnColor.copy(alpha = 0.12f),
    painter: Painter? = null,
    text: String,
    textColor: Color = textWhite,
    textStyle: TextStyle,
    enabled: Boolean = true,
    borderRadius: Dp = 40.dp,
    paddingValue: PaddingValues = PaddingValues(0.dp),
    spaceEvenly: Boolean = false,
    onClick: () -> Unit
) {

    val context = LocalContext.current
    // This is the Material ButtonDefaults, not the imported Material3 one, so that its colours
    // match the Material Button below.
    val buttonColors = androidx.compose.material.ButtonDefaults.buttonColors(
        backgroundColor = btnColor,
        disabledBackgroundColor = disableBtnColor
    )
    // When spaceEvenly is true, icon and label are spread across the full width; otherwise they
    // sit 12dp apart and are centred as a group.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(borderRadius),
        colors = buttonColors,
        content = {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (spaceEvenly) Arrangement.SpaceEvenly else Arrangement.spacedBy(
                    12.dp,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                     painter?.let {
                        // Drawn only when a painter is given, at 28dp and tinted with textColor so
                        // the icon matches the label.
                        Image(
                            painter = it,
                            contentDescription = "RoundedIconText Image",
                            modifier = Modifier.size(28.dp),
                            colorFilter = ColorFilter.tint(textColor)
                        )
                    }
                    Text(
                        text = text, color = textColor, textAlign = TextAlign.Center, maxLines = 1, style = textStyle,
                    )
                }

            )

        },
        contentPadding = paddingValue,


        )

}

/**
 * Sizes come in mixed forms: the border width is an Int converted through hdp, the text padding is
 * an Int in dp, and the image size is a whole Modifier.
 */
@Composable
fun RoundedTextBtn2(
    modifier: Modifier,
    onClick: () -> Unit, text: String,
    backgroundColor: Color = chatBtn1,
    borderWidth : Int = 0,
    borderColor : Color = Color.Transparent,
    painter: Painter? = null,
    paintSize  : Modifier = Modifier.size(0.dp),
    btnTextPadding : Int = 0,
    textStyle: TextStyle = nationalChat.h4,
    rectangleShape : RoundedCornerShape = RoundedCornerShape(24.dp),
    textAlign : Alignment.Horizontal = Alignment.CenterHorizontally,
    textModifier : Modifier = Modifier,
    contentModifier : Modifier = Modifier,
    enabled: Boolean = true
) {

    // Background and border use the same shape. noRippleClickable gives no press feedback. enabled
    // only decides inside the lambda whether onClick runs, so a disabled button still takes clicks
    // and looks the same.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = rectangleShape
            )
            .border(
                width = borderWidth.hdp,
                // Without a border width the border takes the button colour
                color = if (borderWidth != 0) borderColor else backgroundColor,
                shape = rectangleShape
            )
            .noRippleClickable(onClick = {
                if (enabled) {
                    onClick()
                }
            }),
        contentAlignment = Alignment.TopStart
    ){
        // contentModifier positions and sizes this Column inside the TopStart Box; the textAlign
        // parameter sets how the icon and the label line up horizontally.
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = textAlign
        ){
            // paintSize defaults to 0dp, so a painter passed without a paintSize is drawn at zero
            // size.
            painter?.let {
                Image(
                    painter = it,
                    contentDescription = "",
                    modifier = paintSize
                )
            }
            // The start padding is appended after textModifier, so it applies inside any padding
            // the caller already set.
            Text(
                text = text,
                modifier = textModifier.padding(
                    start = btnTextPadding.dp
                ),
                textAlign = TextAlign.Center, style = textStyle,
            )
        }
    }
}

/**
 * The default interactionSource is remembered per call site, so it survives recomposition; a
 * caller can pass its own to observe presses.
 */
@Composable
fun CustomIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
    rippleRadius : Dp = Dp.Unspecified
) {
    // focusTarget makes the box focusable. The unbounded ripple can spread past the box edges.
    // With rippleRadius left Unspecified, the ripple takes its radius from the box bounds.
    Box(
        modifier = modifier
            .focusTarget()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = rippleRadius),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // A disabled button draws its content at ContentAlpha.disabled, while an enabled one keeps
        // the inherited alpha; this only affects children that read LocalContentAlpha.
        val contentAlpha =
            if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        CompositionLocalProvider(LocalContentAlpha provides contentAlpha) {
            content()
        }
    }
}
