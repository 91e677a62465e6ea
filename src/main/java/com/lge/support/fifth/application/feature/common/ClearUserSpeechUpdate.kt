/*
 * Reducer that resets userSpeech to an empty string and leaves the rest of app state unchanged.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

object ClearUserSpeechUpdate : (AppState) -> AppState {
    override fun invoke(prevAppState: AppState): AppState {
        return prevAppState.copy(userSpeech = "")
    }
}
