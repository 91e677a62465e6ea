/*
 * Works as a no-argument callback that switches the docent into moving mode. It sets the drive
 * mode to MOVING, selects the scenario for the given docent type and robot type, reports a
 * DocentMove event flagged true for docentIndex, and closes the move popup.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class DocentSelectMoveAction(
    private val docentViewModel: DocentViewModel,
    private val sharedViewModel: SharedViewModel,
    private val docentIndex: String,
    private val setDialog: (Pair<Boolean, String>) -> Unit,
    private val docentType: DocentType,
    private val robotType: State<RobotType>,
) : () -> Unit {
    override fun invoke() {
        docentViewModel.setDriveMode(DocentDriveMode.MOVING)
        selectDocentScenario(docentType, docentViewModel, robotType)
        sharedViewModel.receiveEvent(Event.DocentMove(docentIndex, true))
        // Passing false with the popup key asks the dialog setter to hide that popup.
        setDialog(false to "docent-move-popup")
    }
}
