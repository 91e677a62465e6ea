/*
 * Selector that returns the robotAction field of an AppState, with no other logic.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.RobotAction

internal object MainViewModelListenRobotEventAction : (AppState) -> RobotAction {
    override fun invoke(state: AppState): RobotAction {
        return state.robotAction
    }
}
