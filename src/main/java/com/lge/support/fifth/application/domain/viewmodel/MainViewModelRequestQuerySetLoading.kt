/*
 * Reducer that returns a copy of the state with chatbotLoading set to true and the other fields
 * unchanged.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

internal object MainViewModelRequestQuerySetLoading: (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(
            chatbotLoading = true
        )
    }
}
