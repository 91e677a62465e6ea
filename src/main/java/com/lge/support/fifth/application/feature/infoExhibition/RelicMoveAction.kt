/*
 * Looks up the point of interest for an exhibit code and sends a move event with it to the shared
 * view model.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

private class RelicMoveAction(
    private val codeId: String,
    private val sharedViewModel: SharedViewModel
) : () -> Unit {
    override fun invoke() {
        val poi = ExhibitItemList.getPoiByCodeId(codeId)
        // When the lookup returns null, no move event is sent.
        if (poi != null) {
            sharedViewModel.receiveEvent(Event.RelicMove(poi, sharedViewModel.store.stateFlow.value.disabledPerson))
        }
    }
}
