/*
 * Returns AppState.userSpeech as a non-null String, which is empty after ClearSpeechState runs.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

object UserSpeechSelector : (AppState) -> String {
    override fun invoke(it: AppState): String {
        return it.userSpeech
    }
}
