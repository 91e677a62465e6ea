/*
 * Singleton zero-argument callback whose body is empty, so invoking it does nothing.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

internal object DocentTotalButtonNoop : () -> Unit {
    override fun invoke() {}
}
