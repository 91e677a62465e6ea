/*
 * Singleton reducer that sets isNavigationAvailable to true, the condition that
 * NavControllerObserver.observe waits for.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal data object SetNavigationAvailableReducer : (AppState) -> AppState {
    override fun invoke(state: AppState): AppState {
        return state.copy(isNavigationAvailable = true)
    }
}
