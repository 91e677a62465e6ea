/*
 * Handles the answer choice. It closes the dialog, stores STAND as the listening mode, and then
 * asks the shared view model to navigate to the exhibit answer route.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel

class ExhibitsPermanentAnswerClick(
    private val setDialog: (Boolean) -> Unit,
    private val infoExhibitionViewModel: InfoExhibitionViewModel,
    private val sharedViewModel: SharedViewModel
) : () -> Unit {
    override fun invoke() {
        setDialog(false)
        infoExhibitionViewModel.setListenMode(InfoListeningMode.STAND)
        sharedViewModel.receiveEvent(Event.NavigateByName("answer-exhibit"))
    }
}
