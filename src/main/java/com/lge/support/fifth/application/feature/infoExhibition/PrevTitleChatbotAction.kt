/*
 * When invoked, it sends a chatbot request event carrying the previous title to the shared view
 * model.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

private class PrevTitleChatbotAction(
    private val prevTitle: String,
    private val sharedViewModel: SharedViewModel
) : () -> Unit {
    override fun invoke() {
        // An empty title skips the request, so no event is sent.
        if (prevTitle.isNotEmpty()) {
            sharedViewModel.receiveEvent(Event.ChatbotRequestEvent(prevTitle))
        }
    }
}
