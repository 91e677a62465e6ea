/*
 * When invoked, it sends a chatbot request event carrying the next title to the shared view model.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

private class NextTitleChatbotAction(
    private val nextTitle: String,
    private val sharedViewModel: SharedViewModel
) : () -> Unit {
    override fun invoke() {
        // An empty title skips the request, so no event is sent.
        if (nextTitle.isNotEmpty()) {
            sharedViewModel.receiveEvent(Event.ChatbotRequestEvent(nextTitle))
        }
    }
}
