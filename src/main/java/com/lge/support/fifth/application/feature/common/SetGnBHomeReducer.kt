/*
 * Reducer that returns a copy of AppState with onGnBHome set to value and all other fields kept.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal class SetGnBHomeReducer(private val value: Boolean) : (AppState) -> AppState {
    override fun invoke(state: AppState): AppState {
        return state.copy(isGnBHome = value)
    }
}
