/*
 * Reads the admin settings from an AppState; this is the same lookup the other admin-info
 * selectors do.
 */
package com.lge.support.fifth.application.feature.common

import com.example.core_db.model.AdminInfo
import com.lge.support.fifth.application.domain.model.AppState

internal object CheckScheduleAdminInfo :
    (AppState) -> AdminInfo {
    override fun invoke(state: AppState): AdminInfo =
        state.adminInfo
}
