/*
 * Sends the shared view model a navigate-by-name event for the answer-exhibit route, along with
 * the stored popupToRoute string.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel

class AnswerExhibitPoiNavigateAction(private val sharedViewModel: SharedViewModel, private val popupToRoute: String) : () -> Unit {
    override fun invoke() {
        // The destination route is always the same, and only popupToRoute differs between
        // instances.
        sharedViewModel.receiveEvent(
            Event.NavigateByName(
                "answer-exhibit",
                popupToRoute
            )
        )
    }
}
