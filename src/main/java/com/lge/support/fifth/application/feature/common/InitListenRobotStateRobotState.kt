/*
 * Reducer that replaces the robotState of an AppState with the RobotState passed at construction
 * and returns the copy.
 */
package com.lge.support.fifth.application.feature.common

import com.example.core_cloi.RobotState
import com.lge.support.fifth.application.domain.model.AppState

internal class InitListenRobotStateRobotState(private val robotState: RobotState) :
    (AppState) -> AppState {
    override fun invoke(currentState: AppState): AppState {
        return currentState.copy(cloiState = robotState)
    }
}
