/*
 * Selector that returns the adminInfo held in an AppState as it is, with no check or change.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.core_db.model.AdminInfo
import com.lge.support.fifth.application.domain.model.AppState

internal object MainViewModelIsReserveChargeTime :
    (AppState) -> AdminInfo {
    override fun invoke(it: AppState): AdminInfo {
        return it.adminInfo
    }
}
