/*
 * Draws a coloured, optionally blurred copy of a shape behind the modified content as a drop
 * shadow. The paint is built once per colour and blur pair. Each draw pass then sizes the shape's
 * outline to the content plus spread and paints it shifted by the offsets.
 */
package com.lge.support.fifth.application.ui.component

import android.graphics.BlurMaskFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import unnamed.hdp

@Composable
fun Modifier.dropShadow(
    shape: Shape,
    color: Color = Color.Black.copy(alpha = 0.25f),
    offsetY: Dp = 1.hdp,
    blur: Dp = 1.hdp,
    offsetX: Dp = 1.hdp,
    spread: Dp = 1.hdp,
) = composed {
    val density = LocalDensity.current
    val paint = remember(color, blur) {
        Paint()
            .apply {
                this.color = color
                val blurPx = density.run { blur.toPx() }
                // A zero or negative blur adds no mask filter, so the shadow keeps hard edges.
                if (blurPx > 0f) {
                    asFrameworkPaint().run {
                        maskFilter = BlurMaskFilter(blurPx, BlurMaskFilter.Blur.NORMAL)
                    }
                }
            }
    }
    drawBehind {
        val spreadPx = spread.toPx()
        val offsetXPx = offsetX.toPx()
        val offsetYPx = offsetY.toPx()
        // Spread grows only width and height from the top-left origin, so 100 by 50 px content
        // with 4 px spread gives a 104 by 54 px outline.
        val width = this.size.width + spreadPx
        val height = this.size.height + spreadPx
        if (width <= 0 || height <= 0) return@drawBehind
        val size = Size(width, height)
        val outline = shape.createOutline(size, layoutDirection, this)
        val canvas = drawContext.canvas
        // Saving and restoring keeps the offset translation from moving whatever is drawn after
        // the shadow.
        canvas.save()
        canvas.translate(offsetXPx, offsetYPx)
        canvas.drawOutline(outline, paint)
        canvas.restore()
    }
}
