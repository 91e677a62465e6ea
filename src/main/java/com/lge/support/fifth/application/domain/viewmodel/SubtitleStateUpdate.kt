/*
 * Copies AppState with subtitleVisible set to the constructor flag; subtitleText is left
 * unchanged.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

class SubtitleStateUpdate(private val subtitleState: Boolean) : (AppState) -> AppState {
    override fun invoke(currentAppState: AppState): AppState {
        return currentAppState.copy(subtitleVisible = subtitleState)
    }
}
