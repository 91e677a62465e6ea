/*
 * Turns a selected collection into a chatbot request event that carries its id, the fixed value
 * "param" and its title, and sends it through the shared view model.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

class CollectionRequestAction(
    private val sharedViewModel: SharedViewModel
) : (CollectionData) -> Unit {
    override fun invoke(collection: CollectionData) {
        sharedViewModel.receiveEvent(
            Event.ChatbotRequestEvent(
                collection.id,
                "param",
                collection.title,
            )
        )
    }
}
