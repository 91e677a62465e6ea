/*
 * Cleanup that runs when a composable's effect is disposed. It cancels the job held in the shared
 * face-detection reference, resets the chat dialog, cancels speech recognition and then clears the
 * stored speech text.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.DisposableEffectResult

import com.lge.support.fifth.application.feature.common.SharedViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ChatDisposeEffect(
    private val faceDetectJob: Ref.ObjectRef<Job?>,
    private val chatViewModel: ChatViewModel,
    private val sharedViewModel: SharedViewModel
) : DisposableEffectResult {
    override fun dispose() {
        faceDetectJob.element?.cancel()
        chatViewModel.resetDialog()
        sharedViewModel.cancelSTT()
        // This runs on a new IO scope, so the clear is not bound to the disposed composition and
        // may finish after dispose returns.
        CoroutineScope(Dispatchers.IO).launch {
            sharedViewModel.store.update {
                it.copy(
                    userSpeech = "",
                )
            }
        }
    }
}
