/*
 * Reducer that returns a copy of the state with chatbotLoading cleared to false and the other
 * fields kept.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

internal object MainViewModelRequestQueryReset : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(
            chatbotLoading = false
        )
    }
}
