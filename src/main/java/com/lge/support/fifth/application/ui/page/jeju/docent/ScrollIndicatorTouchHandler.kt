/*
 * Turns a touch position into a scroll request by passing only its x coordinate, together with
 * list state, scope and density, to scrollToTouch.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

private class ScrollIndicatorTouchHandler(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val density: Float,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        scrollToTouch(listState, scope, density, position.x)
    }

}
