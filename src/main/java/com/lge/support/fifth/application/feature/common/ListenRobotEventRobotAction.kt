/*
 * Reads the robot action from an AppState, the same lookup that CromsDriveActionRobotAction
 * performs.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.RobotAction

internal object ListenRobotEventRobotAction :
    (AppState) -> RobotAction {
    override fun invoke(state: AppState) =
        state.robotAction
}
