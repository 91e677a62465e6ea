/*
 * Builds a callback for a map position choice. It halts speech and STT, marks STT as Success and
 * stores the PositionData in caller state. It then opens the MAP_VIEW popup and sets isEndChat to
 * true, in the same steps as the image handler.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.feature.common.SharedViewModel

@Composable
private fun ChatPositionSelected(
    sharedViewModel: SharedViewModel,
    selectedPositionData: MutableState<ChatViewModel.PositionData>,
    setPopupState: (Pair<Boolean, ChatViewModel.PopUpType>) -> Unit,
    isEndChat: MutableState<Boolean>
): (ChatViewModel.PositionData) -> Unit = { positionData ->
    sharedViewModel.stopSpeak()
    sharedViewModel.cancelSTT()
    sharedViewModel.updateSttState(ChatState.Success)
    selectedPositionData.value = positionData
    setPopupState(Pair(true, ChatViewModel.PopUpType.MAP_VIEW))
    isEndChat.value = true
}
