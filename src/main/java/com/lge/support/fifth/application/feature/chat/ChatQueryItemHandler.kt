/*
 * Builds the handler for a tapped chat query item. Every tap interrupts the conversation, clears
 * isEndChat, adds the item's display text as a QUESTION dialog, and quiets speech and STT. Then
 * inType picks the path: query goes to the chatbot as an event, param runs a sequential query on
 * an IO coroutine, next advances to the following docent, and replay restarts the current one. Any
 * other inType stops after the common steps.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.docent.DocentScenarioList
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.docent.model.DocentInfo
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
private fun ChatQueryItemHandler(
    chatViewModel: ChatViewModel,
    sharedViewModel: SharedViewModel,
    docentViewModel: DocentViewModel,
    isEndChat: MutableState<Boolean>,
    docentType: MutableState<DocentType>,
    docentId: MutableState<String>,
    docentInfo: State<DocentInfo>
): (ChatQueryItem, ChatQueryItem?) -> Unit = { item, param ->
    chatViewModel.breakConversation()
    if (isEndChat.value) {
        isEndChat.value = false
    }
    chatViewModel.addDialog(
        ChatViewModel.DialogContent(
            ChatViewModel.DialogType.QUESTION,
            ChatViewModel.DialogData(displayText = item.display, inType = item.inType)
        )
    )
    sharedViewModel.stopSpeak()
    sharedViewModel.cancelSTT()
    sharedViewModel.updateSttState(ChatState.Success)

    when (item.inType) {
        "query" -> {
            sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(item.inStr, item.display))
        }
        "param" -> {
            CoroutineScope(Dispatchers.IO).launch {
                // This branch relies on the second argument being non-null and passes the tapped
                // item alongside it.
                chatViewModel.requestQueryParamSequential(param!!, item)
            }
        }
        "next" -> {
            chatViewModel.resetDialog()
            // Ids that are not numbers count as 0, so "3" becomes "4" and "abc" becomes "1". An id
            // with no map entry falls back to docent_2f_1, yet the move event still uses the
            // computed id.
            val nextId = ((docentInfo.value.docentId.toIntOrNull() ?: 0) + 1).toString()
            docentViewModel.selectDocentScenario(
                DocentScenarioList.individual_docent_map.getOrDefault(
                    nextId,
                    DocentScenarioList.docent_2f_1
                )
            )
            sharedViewModel.receiveEvent(Event.DocentMove(nextId, true))
        }
        "replay" -> {
            chatViewModel.resetDialog()
            val docent = when (docentType.value) {
                DocentType.Total1 -> DocentScenarioList.docentTotal1
                DocentType.Total2 -> DocentScenarioList.docentTotal2
                // This lookup may yield null. In that case no scenario is selected, but the move
                // event below is still sent.
                DocentType.Default -> DocentScenarioList.individual_docent_map[docentId.value]
                else -> DocentScenarioList.docentTotal1
            }
            Timber.i("선택된 도슨트: $docent")
            docent?.let {
                docentViewModel.selectDocentScenario(it)
            }
            // The second DocentMove argument is true only while the drive mode is MOVING. Both
            // branches reuse docentId rather than a computed id.
            if (docentViewModel.driveMode.value == DocentDriveMode.MOVING) {
                sharedViewModel.receiveEvent(Event.DocentMove(docentId.value, true))
            } else {
                sharedViewModel.receiveEvent(Event.DocentMove(docentId.value, false))
            }
        }
    }
}
