/*
 * Starts a whole-floor docent tour. It first sets the docent type and scenario for the floor on
 * the docent view model. It then either sends a move event right away or stores the target and
 * opens a dialog, depending on docent availability in the app state.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.docent.DocentScenarioList
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.exhibits.ExhibitFloorType

internal class DocentFloorMoveAction(
    private val floor: ExhibitFloorType,
    private val docentViewModel: DocentViewModel,
    private val sharedViewModel: SharedViewModel,
    private val store: State<AppState>,
    private val selectedDocentId: MutableState<String>,
    private val dialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Floor3 yields target "0"; every other floor yields "8".
        val base = if (floor == ExhibitFloorType.Floor3) 0 else 8
        val tourTarget = base.toString()

        // Floors other than Floor2 and Floor3 leave the type and scenario unchanged but still
        // reach the move step.
        when (floor) {
            ExhibitFloorType.Floor2 -> {
                docentViewModel.setDocentType(DocentType.Total1)
                docentViewModel.selectDocentScenario(DocentScenarioList.docentTotal1)
            }

            ExhibitFloorType.Floor3 -> {
                docentViewModel.setDocentType(DocentType.Total2)
                docentViewModel.selectDocentScenario(DocentScenarioList.docentTotal2)
            }

            else -> Unit
        }

        // Availability is checked after the scenario is set, so the scenario is in place on both
        // branches.
        if (store.value.isDocentAvailable) {
            sharedViewModel.receiveEvent(Event.DocentMove(tourTarget, true))
        } else {
            selectedDocentId.value = tourTarget
            dialog.value = true
        }
    }
}
