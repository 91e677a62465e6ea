/*
 * Click handler that flips a shared ViewType state between MAP and RELIC on each call.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.runtime.MutableState

class ViewTypeToggle(
    private val state: MutableState<ViewType>
) : () -> Unit {

    override fun invoke() {
        // As an expression this when must cover every ViewType value, so a new value needs a
        // branch here.
        state.value = when (state.value) {
            ViewType.MAP -> ViewType.RELIC
            ViewType.RELIC -> ViewType.MAP
        }
    }

}
