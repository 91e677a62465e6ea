/*
 * Turns a tapped grid item into a chatbot request, sending the item's title with the request type
 * "query" through the shared view model; the item's id is not used.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.jeju.GridItem

internal class ExhibitsSelectChatbotItemHandler3(
    private val sharedViewModel: SharedViewModel
) : (GridItem) -> Unit {
    override fun invoke(item: GridItem) {
        sharedViewModel.receiveEvent(Event.ChatbotRequestEvent(item.title, "query"))
    }
}
