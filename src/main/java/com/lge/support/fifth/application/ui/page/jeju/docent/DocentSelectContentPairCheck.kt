/*
 * Singleton callback that accepts a Boolean and String pair and does nothing.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

internal object DocentSelectContentPairCheck : (Pair<Boolean, String>) -> Unit {
    override fun invoke(it: Pair<Boolean, String>) {}
}
