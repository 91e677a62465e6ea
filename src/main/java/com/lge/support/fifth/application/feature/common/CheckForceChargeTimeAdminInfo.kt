/*
 * Reads the admin settings from an AppState and returns them unchanged, for callers checking
 * force-charge timing.
 */
package com.lge.support.fifth.application.feature.common

import com.example.core_db.model.AdminInfo
import com.lge.support.fifth.application.domain.model.AppState

internal object CheckForceChargeTimeAdminInfo :
    (AppState) -> AdminInfo {
    override fun invoke(state: AppState): AdminInfo =
        state.adminInfo
}
