/*
 * Handles a tapped suggested query. It stops speech, cancels any running STT and marks STT as
 * succeeded. It then shows the item's display text as a question dialog and sends the query to the
 * chatbot as an event.
 */
package com.lge.support.fifth.application.feature.chat

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class ChatQueryItemSelected(
    private val sharedViewModel: SharedViewModel,
    private val chatViewModel: ChatViewModel,
) : (ChatQueryItem) -> Unit {
    override fun invoke(chatItem: ChatQueryItem) {
        sharedViewModel.stopSpeak()
        sharedViewModel.cancelSTT()
        sharedViewModel.updateSttState(ChatState.Success)
        chatViewModel.addDialog(
            ChatViewModel.DialogContent(
                type = ChatViewModel.DialogType.QUESTION,
                dialogData = ChatViewModel.DialogData(
                    displayText = chatItem.display
                )
            )
        )
        // The event carries inStr as the query and display as the shown text, so the two may
        // differ.
        sharedViewModel.receiveEvent(
            Event.ChatbotBreakQueryEvent(
                inStr = chatItem.inStr,
                rawStr = chatItem.display
            )
        )
    }
}
