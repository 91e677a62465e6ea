/*
 * Reducer that copies app state with isDocentAvailable set to the given flag. All other fields
 * keep their previous values.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

class DocentAvailableUpdate(private val isAvailable: Boolean) : (AppState) -> AppState {
    override fun invoke(prevAppState: AppState): AppState {
        return prevAppState.copy(isDocentAvailable = isAvailable)
    }
}
