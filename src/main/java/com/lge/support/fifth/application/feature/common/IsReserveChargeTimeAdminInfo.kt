/*
 * Reads the admin settings from an AppState; this is the same lookup as CheckScheduleAdminInfo and
 * CheckForceChargeTimeAdminInfo.
 */
package com.lge.support.fifth.application.feature.common

import com.example.core_db.model.AdminInfo
import com.lge.support.fifth.application.domain.model.AppState

internal object IsReserveChargeTimeAdminInfo :
    (AppState) -> AdminInfo {
    override fun invoke(state: AppState): AdminInfo =
        state.adminInfo
}
