/*
 * Singleton callback that accepts a DocentVoice value and ignores it entirely.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import com.lge.support.fifth.application.domain.model.DocentVoice

internal object SelectVoiceCheck : (DocentVoice) -> Unit {
    override fun invoke(it: DocentVoice) {}
}
