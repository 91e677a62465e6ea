/*
 * Reducer that returns a copy of the state with chatbotLoading set to false and the other fields
 * kept.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

internal object MainViewModelRequeryReset : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(
            chatbotLoading = false
        )
    }
}
