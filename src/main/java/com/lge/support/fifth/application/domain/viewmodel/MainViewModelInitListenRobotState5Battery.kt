/*
 * Carries one Battery reading and, when applied, turns an AppState into a copy whose battery field
 * holds that reading.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.robot.platform.data.Battery
import com.lge.support.fifth.application.domain.model.AppState

/**
 * Reducer that replaces the battery field.
 */
internal class MainViewModelInitListenRobotState5Battery(private val battery: Battery) :
    (AppState) -> AppState {
    override fun invoke(appState: AppState): AppState {
        // The incoming state is left as it was; a new AppState is returned.
        return appState.copy(
            battery = battery
        )
    }
}
