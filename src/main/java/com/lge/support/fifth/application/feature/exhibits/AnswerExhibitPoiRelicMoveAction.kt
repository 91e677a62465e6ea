/*
 * Logs the current exhibit's positionId and poi, then sends the shared view model a RelicMove
 * event built from that positionId.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.State

import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

import timber.log.Timber

class AnswerExhibitPoiRelicMoveAction(
    private val sharedViewModel: SharedViewModel,
    private val currentCollectionDetailDataState: State<CollectionData>
) : () -> Unit {
    /**
     * The state is read on each call, so the event uses the exhibit that is current when the
     * action runs.
     */
    override fun invoke() {
        Timber.i("전시품 positionNo: " + currentCollectionDetailDataState.value.positionId)
        Timber.i("전시품 poi: " + currentCollectionDetailDataState.value.poi)
        sharedViewModel.receiveEvent(Event.RelicMove(currentCollectionDetailDataState.value.positionId, sharedViewModel.store.stateFlow.value.disabledPerson))
    }
}
