/*
 * Reducer built with an AdminInfo that returns a copy of the state with adminInfo set to it.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.core_db.model.AdminInfo
import com.lge.support.fifth.application.domain.model.AppState

internal class MainViewModelListenAdminInfo(private val info: AdminInfo) : (AppState) -> AppState {
    override fun invoke(appState: AppState): AppState {
        // Only adminInfo differs from the incoming state; other fields are carried over by copy.
        return appState.copy(
            adminInfo = info
        )
    }
}
