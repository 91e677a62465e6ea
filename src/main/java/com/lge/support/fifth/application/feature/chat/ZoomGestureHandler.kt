/*
 * Applies one pinch and pan step to the shared scale and offset states, zooming around the gesture
 * centroid, and then clamps the offset using the content size and the viewport. It expects scale
 * to start positive, because it divides by the previous scale.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.math.max

internal class ZoomGestureHandler(
    private val viewportCenter: Offset,
    private val viewportWidth: Float,
    private val viewportHeight: Float,
    private val scale: MutableFloatState,
    private val offset: MutableState<Offset>,
    private val contentSize: MutableState<IntSize>,
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float,
    ) {
        val previousScale = scale.floatValue
        // Scale stays within 0.3 to 5; for example, 4 × 2 becomes 5, so the centroid shift uses
        // the clamped ratio 5/4.
        val nextScale = (scale.floatValue * zoom).coerceIn(0.3f, 5f)
        // Shift the offset so the zoom stays anchored at the gesture centroid
        val centroidOffset = centroid - viewportCenter
        // Example: zooming from 1 to 2 with the centroid 100 px right of centre moves the offset
        // 100 px left, plus the pan.
        offset.value = offset.value + pan + centroidOffset * (1f - nextScale / previousScale)
        scale.floatValue = nextScale

        val scaledWidth = contentSize.value.width * scale.floatValue
        val scaledHeight = contentSize.value.height * scale.floatValue

        // Example: 200×100 content at scale 2 in a 400×400 viewport gives extras of 0 and 100, so
        // both limits come to 200.
        val offsetExtraX = max((viewportWidth - scaledWidth) / 2f, 0f)
        val offsetExtraY = max((viewportHeight - scaledHeight) / 2f, 0f)

        val maxOffsetX = scaledWidth / 2f + offsetExtraX
        val maxOffsetY = scaledHeight / 2f + offsetExtraY

        // Keep the panned image within the viewport bounds
        offset.value =
            Offset(
                x = offset.value.x.coerceIn(-maxOffsetX, maxOffsetX),
                y = offset.value.y.coerceIn(-maxOffsetY, maxOffsetY),
            )
    }
}
