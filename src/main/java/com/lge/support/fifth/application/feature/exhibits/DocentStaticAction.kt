/*
 * Starts an exhibits docent with the robot staying in place. Each call sets the docent type to
 * Exhibits, sets the STATIC drive mode, picks a scenario for the exhibits type it holds, sends a
 * DocentMove event for docentIndex and then closes the popup through dialogState. The drive mode
 * is always set before selectDocentScenario runs.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.ExhibitsType
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel

class DocentStaticAction(
    private val setDocentType: (DocentType) -> Unit,
    private val docentViewModel: DocentViewModel,
    private val sharedViewModel: SharedViewModel,
    private val docentIndex: String,
    private val dialogState: MutableState<Pair<Boolean, String>>,
    private val exhibitsType: ExhibitsType
) : () -> Unit {
    override fun invoke() {
        setDocentType(DocentType.Exhibits)
        docentViewModel.setDriveMode(DocentDriveMode.STATIC)
        selectDocentScenario(exhibitsType, docentViewModel)
        // False marks this as the static variant; DocentMovingAction sends true in the same event.
        sharedViewModel.receiveEvent(Event.DocentMove(docentIndex, false))
        // Closes the docent move popup
        dialogState.value = Pair(
            false,
            "docent-move-popup"
        )
    }
}
