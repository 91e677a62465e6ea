/*
 * Reducer that returns a copy of AppState with isDocentPause set to the given flag and every other
 * field unchanged.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal class SetDocentPauseReducer(
    private val isPause: Boolean,
) : (AppState) -> AppState {
    override fun invoke(state: AppState): AppState {
        return state.copy(
            isDocentPause = isPause,
        )
    }
}
