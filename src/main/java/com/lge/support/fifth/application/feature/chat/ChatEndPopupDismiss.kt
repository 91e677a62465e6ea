/*
 * Hides the popup by passing (false, MAP_VIEW) to the supplied setter, then sets isEndChat to
 * true.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.MutableState

internal class ChatEndPopupDismiss(
    private val setPopupState: (Pair<Boolean, ChatViewModel.PopUpType>) -> Unit,
    private val isEndChat: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setPopupState(Pair(false, ChatViewModel.PopUpType.MAP_VIEW))
        isEndChat.value = true
    }
}
