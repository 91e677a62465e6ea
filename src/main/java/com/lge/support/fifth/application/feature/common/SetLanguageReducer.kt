/*
 * Reducer that returns a copy of AppState whose selectedLang is replaced by lang; other fields
 * stay as they were.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal class SetLanguageReducer(
    private val lang: String,
) : (AppState) -> AppState {
    override fun invoke(state: AppState): AppState {
        return state.copy(
            language = lang,
        )
    }
}
