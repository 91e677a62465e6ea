/*
 * Runs Compose transform-gesture detection over the pointer input scope, and routes every pan,
 * zoom and rotation event to the handler built by getZoomGestureHandler from the viewport center
 * and size and the shared scale, offset and content-size states.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

internal suspend fun PointerInputScope.zoomableImageGestures(
    viewportCenter: Long,
    viewportWidth: Float,
    viewportHeight: Float,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    contentSize: MutableState<IntSize>
) {
    // detectTransformGestures keeps looping over gestures until the pointer input coroutine is
    // cancelled, so this call does not return normally.
    detectTransformGestures(
        onGesture = getZoomGestureHandler(
            viewportCenter,
            viewportWidth,
            viewportHeight,
            scale,
            offset,
            contentSize
        )
    )
}
