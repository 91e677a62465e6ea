/*
 * Turns a relic tap into a chatbot request event for the main view model, carrying the relic's id
 * and the fixed "param" argument.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.jeju.GridItem

class RelicClickHandler(
    private val mainViewModel: MainViewModel
) : (GridItem) -> Unit {
    override fun invoke(relic: GridItem) {
        mainViewModel.receiveEvent(Event.ChatbotRequestEvent(relic.id, "param"))
    }
}
