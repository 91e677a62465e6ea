/*
 * Zero-argument callback that does nothing, for places that require a handler.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

object NoOpAction1 : () -> Unit {

    /**
     * Do nothing.
     */
    override fun invoke() = Unit

}
