/*
 * Reducer that puts the AdminInfo given at construction into a copy of the AppState as its
 * adminInfo.
 */
package com.lge.support.fifth.application.feature.common

import com.example.core_db.model.AdminInfo
import com.lge.support.fifth.application.domain.model.AppState

internal class ListenAdminInfoSetInfo(private val info: AdminInfo) :
    (AppState) -> AppState {
    override fun invoke(appState: AppState): AppState {
        return appState.copy(adminInfo = info)
    }
}
