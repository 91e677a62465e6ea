/*
 * Callback that asks the shared view model to navigate by name to the AnswerExhibitPoi route,
 * passing along the popupToRoute string that was stored when the callback was created.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel

/**
 * popupTo 경로와 함께 AnswerExhibitPoi 화면으로 이동하는 [Event.NavigateByName] 을 보내는 콜백.
 */
internal class AnswerExhibitPoiNavigation(
    private val sharedViewModel: SharedViewModel,
    private val popupToRoute: String,
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.receiveEvent(Event.NavigateByName("answer-exhibit-poi", popupToRoute))
    }
}
