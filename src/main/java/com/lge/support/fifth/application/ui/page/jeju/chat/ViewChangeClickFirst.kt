/*
 * Click handler that forwards each invocation to the supplied onClickViewChange callback.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

class ViewChangeClickFirst(
    private val onClickViewChange: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClickViewChange()
    }

}
