/*
 * Reads the force-charging percentage from the admin settings in an AppState; the result may be
 * null.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal object CheckForceChargingBatteryPer :
    (AppState) -> Int? {
    override fun invoke(state: AppState): Int? =
        state.adminInfo.forceChargingMode.forceChargingPer
}
