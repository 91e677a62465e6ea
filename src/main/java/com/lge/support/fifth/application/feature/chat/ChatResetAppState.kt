/*
 * Clears the recognized speech text in a copy of the app state and leaves every other field
 * unchanged.
 */
package com.lge.support.fifth.application.feature.chat

import com.lge.support.fifth.application.domain.model.AppState

internal object ChatResetAppState : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(
                userSpeech = "",
        )
    }
}
