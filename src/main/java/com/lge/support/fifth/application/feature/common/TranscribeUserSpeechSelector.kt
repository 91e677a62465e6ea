/*
 * Reads userSpeech from app state. This is the same field UserSpeechSelector returns and
 * transcribe results fill.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

object TranscribeUserSpeechSelector : (AppState) -> String {
    override fun invoke(appState: AppState): String {
        return appState.userSpeech
    }
}
