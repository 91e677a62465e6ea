/*
 * Readies the chat for a new utterance. It clears the ended flag, settles the last dialog's LLM
 * state and clears every speaking flag, then requests STT.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class ChatRestartSttAction(
    private val sharedViewModel: SharedViewModel,
    private val sttFilterMap: SnapshotStateMap<String, String>,
    private val isEndChat: MutableState<Boolean>,
    private val dialogContentList: State<List<ChatViewModel.DialogContent>>,
    private val chatViewModel: ChatViewModel,
    private val isParamRequired: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isEndChat.value) {
            isEndChat.value = false
        }
        // Only the last dialog changes, and only when its llmState is not NONE; it is replaced
        // through changeLastDialog with llmState set to RESULT.
        dialogContentList.value.lastOrNull()?.takeIf { it.dialogData.llmState != ChatViewModel.LLMState.NONE }
            ?.also {
                chatViewModel.changeLastDialog(it.copy(dialogData = it.dialogData.copy(llmState = ChatViewModel.LLMState.RESULT)))
            }
        dialogContentList.value.forEach {
            it.dialogData.descriptionData.isSpeaking = false
        }
        // toMap copies the filters, so the request holds a snapshot that later edits to the state
        // map do not alter.
        sharedViewModel.requestSTT(
            restartWakeWord = false,
            paramRequired = isParamRequired.value,
            sttFilterMap = sttFilterMap.toMap()
        )
    }
}
