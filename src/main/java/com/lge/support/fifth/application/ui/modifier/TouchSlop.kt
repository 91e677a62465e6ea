/*
 * Decides whether a multi-touch gesture has moved far enough to count as a zoom or a pan.
 * TouchSlop adds up the zoom and pan of successive pointer events and stays past once either one
 * exceeds the threshold.
 */
package com.lge.support.fifth.application.ui.modifier

import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import kotlin.math.abs

private class TouchSlop(private val threshold: Float) {
    private var _isPast = false

    // Accumulates zoom and pan until either exceeds the threshold; stays past afterwards.
    fun isPast(event: PointerEvent): Boolean {
        if (_isPast) return true
        zoom *= event.calculateZoom()
        pan += event.calculatePan()
        // The centroid size turns a zoom change into pixels. For example, zoom 1.1 with centroid
        // size 100 gives 10, which passes a threshold of 8.
        _isPast = abs(1 - zoom) * event.calculateCentroidSize(useCurrent = false) > threshold ||
                pan.getDistance() > threshold
        return _isPast
    }

    private var zoom = 1f
    private var pan = Offset.Zero
}
