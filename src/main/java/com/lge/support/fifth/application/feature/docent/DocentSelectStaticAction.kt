/*
 * Works as a no-argument callback that puts the docent into static mode. It sets the drive mode to
 * STATIC, selects the scenario for the docent type and robot type, reports a DocentMove event
 * flagged false, and closes the move popup.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class DocentSelectStaticAction(
    private val docentViewModel: DocentViewModel,
    private val sharedViewModel: SharedViewModel,
    private val docentIndex: String,
    private val setDialog: (Pair<Boolean, String>) -> Unit,
    private val docentType: DocentType,
    private val robotType: State<RobotType>,
) : () -> Unit {
    override fun invoke() {
        docentViewModel.setDriveMode(DocentDriveMode.STATIC)
        selectDocentScenario(docentType, docentViewModel, robotType)
        // The false flag is the only thing in this event that differs from the moving action's
        // event.
        sharedViewModel.receiveEvent(Event.DocentMove(docentIndex, false))
        setDialog(false to "docent-move-popup")
    }
}
