/*
 * Handles the move choice in three steps. It closes the dialog, stores MOVE as the listening mode,
 * and then emits a relic move event for the item held in the detail state.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.State

import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

class ExhibitsPermanentMoveClick(
    private val setDialog: (Boolean) -> Unit,
    private val infoExhibitionViewModel: InfoExhibitionViewModel,
    private val sharedViewModel: SharedViewModel,
    private val collectionDetailState: State<CollectionData>
) : () -> Unit {
    override fun invoke() {
        setDialog(false)
        infoExhibitionViewModel.setListenMode(InfoListeningMode.MOVE)
        // The position id is read from the state at click time, so it reflects the detail loaded
        // most recently.
        sharedViewModel.receiveEvent(Event.RelicMove(collectionDetailState.value.positionId, sharedViewModel.store.stateFlow.value.disabledPerson))
    }
}
