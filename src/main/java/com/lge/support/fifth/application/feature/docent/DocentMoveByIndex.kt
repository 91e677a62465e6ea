/*
 * Starts a single-exhibit docent move from a list index. It builds the docent ID from the floor
 * and the index, then sets the default type and the matching scenario. After that it moves at once
 * or defers to a dialog.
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

import timber.log.Timber

internal class DocentMoveByIndex(
    private val floor: ExhibitFloorType,
    private val docentViewModel: DocentViewModel,
    private val sharedViewModel: SharedViewModel,
    private val store: State<AppState>,
    private val selectedDocentId: MutableState<String>,
    private val dialog: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Floor3 adds 8 to the index and other floors add 0, so index 2 gives "10" on Floor3 and
        // "2" on Floor2.
        val base = if (floor == ExhibitFloorType.Floor3) 8 else 0
        val tourTarget = (base + index).toString()
        Timber.i("docentId: $tourTarget")
        docentViewModel.setDocentType(DocentType.Default)
        // IDs missing from the map fall back to docent1.
        val scenario = DocentScenarioList.individual_docent_map.getOrDefault(
            tourTarget,
            DocentScenarioList.docent1,
        )
        docentViewModel.selectDocentScenario(scenario)

        if (store.value.isDocentAvailable) {
            sharedViewModel.receiveEvent(Event.DocentMove(tourTarget, true))
        } else {
            // When docent is unavailable, the ID is kept for a later move and the dialog is shown.
            selectedDocentId.value = tourTarget
            dialog.value = true
        }
    }
}
