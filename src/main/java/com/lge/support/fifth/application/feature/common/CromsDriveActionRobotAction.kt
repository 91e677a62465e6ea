/*
 * Reads the robot action currently recorded in an AppState and returns it without any
 * transformation.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.RobotAction

internal object CromsDriveActionRobotAction :
    (AppState) -> RobotAction {
    override fun invoke(state: AppState): RobotAction {
        return state.robotAction
    }
}
