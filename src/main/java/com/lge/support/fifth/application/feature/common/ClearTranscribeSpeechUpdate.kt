/*
 * Reducer that empties userSpeech, the field shared by STT and transcribe results, and keeps all
 * other state.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

object ClearTranscribeSpeechUpdate : (AppState) -> AppState {
    override fun invoke(prevAppState: AppState): AppState {
        return prevAppState.copy(userSpeech = "")
    }
}
