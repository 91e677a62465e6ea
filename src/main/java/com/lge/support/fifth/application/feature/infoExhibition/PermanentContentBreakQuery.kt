package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that forwards [inStr] to the chatbot as a break query.
 */
internal fun sendChatbotBreakQuery(sharedViewModel: SharedViewModel, inStr: String): suspend CoroutineScope.() -> Unit = {
    sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(inStr))
}
