/*
 * Copies AppState with language replaced by the string passed in; nothing else changes.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

class LanguageState(private val lang: String) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(language = lang)
    }
}
