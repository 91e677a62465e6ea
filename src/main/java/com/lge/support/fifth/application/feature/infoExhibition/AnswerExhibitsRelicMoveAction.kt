/*
 * Sends a relic-move event with the current collection item's position id to the shared view model
 * from a launched coroutine, logging the id first.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.State

import com.lge.support.fifth.application.data.model.CollectionData

import kotlinx.coroutines.launch

import timber.log.Timber

internal class AnswerExhibitsRelicMoveAction constructor(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val currentCollectionDetailData: State<CollectionData>,
    private val sharedViewModel: com.lge.support.fifth.application.feature.common.SharedViewModel,
) : () -> kotlin.Unit {

    override fun invoke() {
        scope.launch {
            // Read inside the coroutine, so the id reflects the state when it runs, not at invoke
            // time.
            val positionId: String =
                currentCollectionDetailData.value.positionId
            sharedViewModel.also { Timber.i("유물 positionNo: $positionId") }.receiveEvent(
                com.lge.support.fifth.application.domain.event.Event.RelicMove(positionId, sharedViewModel.store.stateFlow.value.disabledPerson)
            )
        }
    }
}
