/*
 * Closes the exhibit dialog, puts the exhibition view model into move listening mode, then asks
 * the shared view model to move to the collection's position.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.State

import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class ExhibitsSelectMoveAction(
    private val setDialog: (Boolean) -> Unit,
    private val infoExhibitionViewModel: InfoExhibitionViewModel,
    private val sharedViewModel: SharedViewModel,
    private val collectionDetailData: State<CollectionData>
) : () -> Unit {
    override fun invoke() {
        setDialog(false)
        infoExhibitionViewModel.setListenMode(InfoListeningMode.MOVE)
        // Reads the state when invoked, so the newest position id is sent.
        sharedViewModel.receiveEvent(Event.RelicMove(collectionDetailData.value.positionId, sharedViewModel.store.stateFlow.value.disabledPerson))
    }
}
