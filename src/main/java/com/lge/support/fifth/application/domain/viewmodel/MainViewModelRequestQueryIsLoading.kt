/*
 * Selector that reports whether the chatbot is loading by reading chatbotLoading from an AppState.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

internal object MainViewModelRequestQueryIsLoading : (AppState) -> Boolean {
    override fun invoke(it: AppState): Boolean {
        return it.chatbotLoading
    }

}
