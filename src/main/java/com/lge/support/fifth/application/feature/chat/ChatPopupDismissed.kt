/*
 * Builds a callback that closes the popup, passing IMAGE as the type whatever popup was open, and
 * sets isEndChat to true.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun ChatPopupDismissed(
    setPopupState: (Pair<Boolean, ChatViewModel.PopUpType>) -> Unit,
    isEndChat: MutableState<Boolean>
): () -> Unit = {
    setPopupState(Pair(false, ChatViewModel.PopUpType.IMAGE))
    isEndChat.value = true
}
