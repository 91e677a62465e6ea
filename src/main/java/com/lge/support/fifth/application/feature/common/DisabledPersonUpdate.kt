/*
 * Reducer that copies app state with the disabledPerson flag set to the given value.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

class DisabledPersonUpdate(private val value: Boolean) : (AppState) -> AppState {
    override fun invoke(prevAppState: AppState): AppState {
        return prevAppState.copy(disabledPerson = value)
    }
}
