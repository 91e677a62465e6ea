/*
 * Reducer that returns a copy of AppState with userSpeech emptied and every other field kept.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

object ClearSpeechState : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(userSpeech = "")
    }
}
