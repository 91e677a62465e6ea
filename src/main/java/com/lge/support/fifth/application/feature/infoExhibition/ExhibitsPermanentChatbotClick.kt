/*
 * Turns a grid item tap into a chatbot request event for the shared view model. The event carries
 * the item's id and a fixed second argument.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.jeju.GridItem

class ExhibitsPermanentChatbotClick(private val sharedViewModel: SharedViewModel) : (GridItem) -> Unit {
    override fun invoke(item: GridItem) {
        // item id = ChatbotRequestEvent의 첫번째 파라미터
        sharedViewModel.receiveEvent(
            Event.ChatbotRequestEvent(
                item.id,
                "param"
            )
        )
    }
}
