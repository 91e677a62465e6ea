/*
 * Draws a horizontal scroll indicator for a LazyListState and lets taps and drags on it scroll the
 * list. scrollMetrics turns the list layout into an item span, a maximum scroll and a thumb width.
 * The indicator maps the scroll position to a thumb offset, and scrollToTouch maps a touch x back
 * to a scroll target. Both paths call scrollMetrics on every use, so they stay in step with the
 * current layout.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.secondary_alpha_50
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.hdp

// Returns the item span, maximum scroll and thumb width of the list, or null when it cannot scroll.
private fun LazyListState.scrollMetrics(): ScrollMetrics? {
    val layoutInfo = layoutInfo
    val visibleItems = layoutInfo.visibleItemsInfo
    if (visibleItems.isEmpty() || layoutInfo.totalItemsCount == 0) return null
    // The content length assumes every item has the first visible item's size. For example, size
    // 100, spacing 20, 10 items and a 400 viewport give a span of 120, an extent of 1180, a max
    // scroll of 780 and a thumb of about 109.8.
    val stepSpan = visibleItems.first().size + layoutInfo.mainAxisItemSpacing
    val viewport = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
    val contentExtent = layoutInfo.totalItemsCount * stepSpan - layoutInfo.mainAxisItemSpacing
    val maxScroll = contentExtent - viewport
    // A list that fits in its viewport has nothing to scroll, and this also keeps the later
    // division by maxScroll away from zero.
    if (maxScroll <= 0) return null
    val railWidth = 324f
    return ScrollMetrics(
        itemSpan = stepSpan,
        maxScroll = maxScroll,
        thumbWidth = (railWidth * viewport / contentExtent).coerceIn(64f, railWidth),
    )
}

@Composable
private fun DocentScrollIndicator(state: LazyListState) {
    val density = LocalDensity.current.density
    val scope = rememberCoroutineScope()
    // derivedStateOf re-reads the layout on each scroll but only triggers recomposition when the
    // thumb width or progress pair changes. Keying on state rebuilds it for a new list.
    val offsetState = remember(state) {
        derivedStateOf {
            val metrics = state.scrollMetrics() ?: return@derivedStateOf null
            // With span 120, index 3 and offset 40, consumed is 400, and the progress is 400/780,
            // about 0.51.
            val consumed = state.firstVisibleItemIndex * metrics.itemSpan + state.firstVisibleItemScrollOffset
            metrics.thumbWidth to (consumed.toFloat() / metrics.maxScroll).coerceIn(0f, 1f)
        }
    }
    Box(
        modifier = Modifier
            .pointerInput(state) {
                detectTapGestures { offset -> scrollToTouch(state, scope, density, offset.x) }
            }
            .pointerInput(state) {
                detectHorizontalDragGestures(
                    onDragStart = { offset -> scrollToTouch(state, scope, density, offset.x) },
                    onHorizontalDrag = { change, _ ->
                        change.consume()
                        scrollToTouch(state, scope, density, change.position.x)
                    },
                )
            }
            .padding(8.hdp)
            .size(width = 324.hdp, height = 16.hdp),
        contentAlignment = Alignment.TopStart,
    ) {
        // When the metrics are null, neither the rail nor the thumb is drawn.
        offsetState.value?.let { (thumbWidth, progress) ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(secondary_alpha_50),
            )
            // The offset places the thumb's right edge at the rail end when progress is 1.
            Box(
                modifier = Modifier
                    .offset(x = ((324 - thumbWidth) * progress).hdp)
                    .size(width = thumbWidth.hdp, height = 16.hdp)
                    .clip(RoundedCornerShape(8.hdp))
                    .background(primary),
            )
        }
    }
}

// Scrolls the list so that the thumb centre follows the touched x position.
private fun scrollToTouch(state: LazyListState, scope: CoroutineScope, density: Float, touchPx: Float) {
    val metrics = state.scrollMetrics() ?: return
    val floatBy: (Float) -> Float = { dp -> dp.hdp.value * density }
    val trackPx = floatBy(324 - metrics.thumbWidth)
    val railFraction = 8f
    // Subtracting the padding and half the thumb makes the touch point mark the thumb centre. The
    // result is clamped so touches past either end pin to the limits.
    val fraction = ((touchPx - floatBy(railFraction) - floatBy(metrics.thumbWidth) / 2f) / trackPx).coerceIn(0f, 1f)
    val targetPx = (fraction * metrics.maxScroll).toInt()
    // The pixel target is split into an item index and an offset. For example, 400 with span 120
    // gives item 3 at offset 40.
    scope.launch { state.scrollToItem(targetPx / metrics.itemSpan, targetPx % metrics.itemSpan) }
}
