/*
 * Makes a state reducer that copies the AppState with subtitleState set to the given flag and
 * leaves every other field as it was.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

class SubtitleStateUpdate(private val subtitleState: Boolean) : (AppState) -> AppState {
    override fun invoke(currentAppState: AppState): AppState
    {
        return currentAppState.copy(subtitleVisible = subtitleState)
    }
}
