/*
 * Pinch and pan gestures feed ZoomState.transform, and scale and offset are Compose state. The
 * graphicsLayer block reads that state, so each gesture frame redraws the content scaled and
 * shifted without a new layout pass.
 */
package com.lge.support.fifth.application.ui.modifier

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Pinch zoom and pan of a page (the accessibility zoom of the top bar). scale 1 is the page as it
 * is; reset() returns to it.
 */
class ZoomState(private val maxScale: Float = 3f) {
    var scale by mutableFloatStateOf(1f)
        private set
    var offset by mutableStateOf(Offset.Zero)
        private set

    fun transform(pan: Offset, zoom: Float) {
        // Zoom multiplies the current scale and the result is clamped to 1..maxScale; for example,
        // 2.5 × 1.5 = 3.75 becomes 3.
        scale = (scale * zoom).coerceIn(1f, maxScale)
        // At scale 1 the offset is forced back to zero, so an unzoomed page cannot be dragged away
        // from its place.
        offset = if (scale == 1f) Offset.Zero else offset + pan
    }

    fun reset() {
        scale = 1f
        offset = Offset.Zero
    }
}

@Composable
fun rememberZoomState(): ZoomState = remember { ZoomState() }

fun Modifier.zoomable(state: ZoomState): Modifier = this
    .pointerInput(state) { detectTransformGestures { _, pan, zoom, _ -> state.transform(pan, zoom) } }
    .graphicsLayer {
        scaleX = state.scale
        scaleY = state.scale
        translationX = state.offset.x
        translationY = state.offset.y
    }
