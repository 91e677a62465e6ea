/*
 * Callable action that only forwards a StandbyMove event to the main view model, setting no docent
 * class and no dialog.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

internal class DocentChoiceStandbyAction(
    private val mainVM: MainViewModel
) : () -> Unit {
    override fun invoke() {
        mainVM.receiveEvent(Event.StandbyMove)
    }
}
