/*
 * Reducer that puts the SLAM3DPos given at construction into a copy of the AppState as its pos.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.model.AppState

internal class InitListenRobotStatePos(private val pos: SLAM3DPos) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(position = pos)
    }
}
