/*
 * Builds a callback that stops current speech and STT and sets the STT state to Success. Only when
 * its flag is true does it speak the content, incrementing lastInteractionCount through one lambda
 * and forwarding endCallback.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.feature.common.SharedViewModel

@Composable
private fun ChatSpeakAndContinue(
    sharedViewModel: SharedViewModel,
    lastInteractionCount: MutableIntState
): (Boolean, String, () -> Unit) -> Unit = { isSpeakAndAvatarInit, content, endCallback ->
    sharedViewModel.stopSpeak()
    sharedViewModel.cancelSTT()
    sharedViewModel.updateSttState(ChatState.Success)
    if (isSpeakAndAvatarInit) {
        sharedViewModel.speak(content, 1, 0L, {
            lastInteractionCount.intValue++
        }, endCallback)
    }
}
