package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatQueryItem

/**
 * Precondition: item is non-null. Its display text replaces the state's chatbotRawStr.
 */
internal class MainViewModelRequeryDisplay(private val item: ChatQueryItem?) : (AppState) -> AppState {
    override fun invoke(appState: AppState): AppState {
        return appState.copy(
            chatbotRawStr = item!!.display,
        )
    }
}
