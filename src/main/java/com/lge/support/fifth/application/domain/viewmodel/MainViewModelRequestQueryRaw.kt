/*
 * Reducer built with a raw string that returns a copy of the state with chatbotRawStr set to it.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

internal class MainViewModelRequestQueryRaw(private val rawStr: String) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(
            chatbotRawStr = rawStr
        )
    }
}
