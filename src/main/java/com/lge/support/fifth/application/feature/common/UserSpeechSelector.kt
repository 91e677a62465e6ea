/*
 * Reads the user's last recognized speech text, userSpeech, from app state.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

object UserSpeechSelector : (AppState) -> String {
    override fun invoke(appState: AppState): String {
        return appState.userSpeech
    }
}
