/*
 * Clears the speaking flag on the given dialog's description data when invoked.
 */
package com.lge.support.fifth.application.feature.chat

internal class DialogSpeakingStop(
    private val dialogContent: ChatViewModel.DialogContent,
) : () -> Unit {
    override fun invoke() {
        dialogContent.dialogData.descriptionData.isSpeaking = false
    }
}
