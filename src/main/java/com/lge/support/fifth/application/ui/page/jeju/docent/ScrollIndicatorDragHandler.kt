/*
 * Handles each drag step by consuming the pointer change, which Compose's pointer API marks as
 * consumed for other handlers. It then passes the pointer's absolute x position to scrollToTouch
 * rather than the drag amount.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope

private class ScrollIndicatorDragHandler(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val density: Float,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, value: Float) {
        change.consume()
        scrollToTouch(listState, scope, density, change.position.x)
    }
}
