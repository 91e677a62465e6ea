/*
 * Click handler that logs the current exhibit's positionId and poi, then sends a RelicMove event
 * carrying that positionId to the shared view model.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.State
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import timber.log.Timber

/**
 * 현재 전시품의 위치 정보를 로그로 남기고 [Event.RelicMove] 를 발생시키는 핸들러.
 */
internal class AnswerExhibitRelicMove(
    private val sharedViewModel: SharedViewModel,
    private val currentCollectionDetailDataDelegate: State<CollectionData>,
) : () -> Unit {
    override fun invoke() {
        // The state is read when the handler is invoked, so the event uses the exhibit that is
        // current at tap time, not the one current when the handler was built.
        Timber.i("전시품 positionNo: ${currentCollectionDetailDataDelegate.value.positionId}")
        Timber.i("전시품 poi: ${currentCollectionDetailDataDelegate.value.poi}")
        // Only positionId goes into the event; poi is logged but not sent.
        sharedViewModel.receiveEvent(
            Event.RelicMove(
                currentCollectionDetailDataDelegate.value.positionId,
                sharedViewModel.store.stateFlow.value.disabledPerson
            )
        )
    }
}
