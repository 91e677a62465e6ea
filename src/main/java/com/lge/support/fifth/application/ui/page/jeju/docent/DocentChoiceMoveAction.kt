/*
 * Callable action that sets the docent class to Move, sends a DocentMove event for its docent
 * index, then hands the popup key to the dialog setter.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

internal class DocentChoiceMoveAction(
    private val mainVM: MainViewModel,
    private val docentIndex: String,
    private val setDialog: (Pair<Boolean, String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        mainVM.setDocentClass(DocentClass.Move)
        mainVM.receiveEvent(Event.DocentMove(docentIndex, true))
        // Runs only after both view model calls; false is paired with the popup key.
        setDialog(Pair(false, "docent-move-popup"))
    }
}
