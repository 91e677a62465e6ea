/*
 * Makes a state reducer that copies the AppState with subtitleText replaced by the given string
 * and keeps every other field.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

class SubtitleTextUpdate(private val subtitleText: String) : (AppState) -> AppState {
    override fun invoke(currentAppState: AppState): AppState
    {
        return currentAppState.copy(subtitleText = subtitleText)
    }
}
