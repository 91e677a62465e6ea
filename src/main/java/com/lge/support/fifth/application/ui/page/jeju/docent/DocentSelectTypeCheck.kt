/*
 * Singleton callback that accepts a DocentType value and ignores it entirely.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import com.lge.support.fifth.application.domain.model.DocentType

internal object DocentSelectTypeCheck : (DocentType) -> Unit {
    override fun invoke(it: DocentType) {}
}
