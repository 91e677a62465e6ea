/*
 * Reducer that returns a copy of AppState whose emotion is replaced by the given string; nothing
 * else changes.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal class SetEmotionReducer(
    private val emotion: String,
) : (AppState) -> AppState {
    override fun invoke(state: AppState): AppState {
        return state.copy(
            emotion = emotion,
        )
    }
}
