/*
 * Handles press events by forwarding the offset's x coordinate, list state, scope and density to
 * scrollToTouch; the y coordinate is ignored.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

private class ScrollIndicatorPressHandler(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val density: Float,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        scrollToTouch(listState, scope, density, offset.x)
    }
}
