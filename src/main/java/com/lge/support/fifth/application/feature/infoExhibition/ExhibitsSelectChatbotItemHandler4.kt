/*
 * Sends a chatbot request built from a grid item, using only the item's title and the fixed
 * request type "query" via the shared view model.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.jeju.GridItem

internal class ExhibitsSelectChatbotItemHandler4(
    private val sharedViewModel: SharedViewModel
) : (GridItem) -> Unit {
    override fun invoke(item: GridItem) {
        sharedViewModel.receiveEvent(Event.ChatbotRequestEvent(item.title, "query"))
    }
}
