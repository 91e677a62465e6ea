/*
 * Builds a callback that restarts the chat with an FAQ question. It interrupts and clears the
 * dialog, forces isEndChat to false, quiets speech and STT, and shows faqQueryString as a
 * QUESTION. It then sends the question as a chatbot query event whose first value is a fixed
 * Korean label.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.feature.common.SharedViewModel

@Composable
private fun ChatFaqQuery(
    chatViewModel: ChatViewModel,
    sharedViewModel: SharedViewModel,
    faqQueryString: String,
    isEndChat: MutableState<Boolean>
): () -> Unit = {
    chatViewModel.breakConversation()
    chatViewModel.resetDialog()
    isEndChat.value = false
    sharedViewModel.stopSpeak()
    sharedViewModel.cancelSTT()
    sharedViewModel.updateSttState(ChatState.Success)
    chatViewModel.addDialog(
        ChatViewModel.DialogContent(
            ChatViewModel.DialogType.QUESTION,
            ChatViewModel.DialogData(
                displayText = faqQueryString
            )
        )
    )
    sharedViewModel.receiveEvent(
        Event.ChatbotBreakQueryEvent(
            "자주 묻는 질문",
            faqQueryString
        )
    )
}
