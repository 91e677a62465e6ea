/*
 * Singleton callback that accepts one String and does nothing with it.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

internal object DocentSelectStringCheckAlt : (String) -> Unit {
    override fun invoke(it: String) {}
}
