/*
 * Reducer that sets isCloiReady in a copy of the AppState to the Boolean given at construction.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal class InitListenRobotStateSetReady(private val isReady: Boolean): (AppState) -> AppState {
    override fun invoke(state: AppState): AppState = state.copy(isCloiReady = isReady)
}
