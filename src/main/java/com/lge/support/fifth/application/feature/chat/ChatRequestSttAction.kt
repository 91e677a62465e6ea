/*
 * Click handler that asks the shared view model for speech-to-text input without restarting
 * wake-word detection.
 */
package com.lge.support.fifth.application.feature.chat

import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class ChatRequestSttAction(
    private val sharedViewModel: SharedViewModel,
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.requestSTT(restartWakeWord = false)
    }
}
