/*
 * Reducer that puts the Battery given at construction into a copy of the AppState and leaves the
 * other fields unchanged.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.robot.platform.data.Battery
import com.lge.support.fifth.application.domain.model.AppState

internal class InitListenRobotStateBattery(private val battery: Battery) : (AppState) -> AppState {
    override fun invoke(appState: AppState): AppState {
        return appState.copy(battery = battery)
    }
}
