/*
 * Holds a robot position given at construction and, when applied to an AppState, returns a new
 * state carrying that position.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.model.AppState

/**
 * Reducer that replaces position with pos.
 */
internal class MainViewModelInitListenRobotState4Pos(private val pos: SLAM3DPos) :
    (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        // Only position changes in the copy; every other field keeps its value from the incoming
        // state.
        return it.copy(
            position = pos
        )
    }
}
