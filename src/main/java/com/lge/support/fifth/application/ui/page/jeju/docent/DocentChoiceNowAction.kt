/*
 * Callable action that sets the docent class to Now, then sends the same DocentMove event for its
 * index and passes the popup key with false.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

internal class DocentChoiceNowAction(
    private val mainVM: MainViewModel,
    private val docentIndex: String,
    private val setDialog: (Pair<Boolean, String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Only this class value differs from the move choice action.
        mainVM.setDocentClass(DocentClass.Now)
        mainVM.receiveEvent(Event.DocentMove(docentIndex, true))
        setDialog(Pair(false, "docent-move-popup"))
    }
}
