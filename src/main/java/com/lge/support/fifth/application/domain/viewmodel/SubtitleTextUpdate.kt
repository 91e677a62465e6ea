/*
 * Copies AppState with subtitleText replaced by the given string; subtitleVisible is not touched,
 * so visibility is set separately.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

class SubtitleTextUpdate(private val subtitleText: String) : (AppState) -> AppState {
    override fun invoke(currentAppState: AppState): AppState {
        return currentAppState.copy(subtitleText = subtitleText)
    }
}
