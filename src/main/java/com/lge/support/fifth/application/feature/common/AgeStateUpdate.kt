/*
 * Reducer that copies app state with detectedAge set to the age as text, e.g. 34 becomes "34".
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

class AgeStateUpdate(private val detectedAge: Int) : (AppState) -> AppState {
    override fun invoke(prevAppState: AppState): AppState {
        return prevAppState.copy(detectedAge = detectedAge.toString())
    }
}
