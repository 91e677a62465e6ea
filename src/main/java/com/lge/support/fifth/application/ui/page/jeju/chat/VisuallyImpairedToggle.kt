/*
 * Click handler that inverts a shared boolean state; two calls restore the original value.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.runtime.MutableState

class VisuallyImpairedToggle(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = !state.value
    }

}
