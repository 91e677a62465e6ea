/*
 * Asks the main view model to send the robot to its docking station, first marking the charge type
 * as admin.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

internal fun moveToStationAction(
    mainVM: MainViewModel,
) {
        // The charge-type event is sent before the docking move event, so the view model receives
        // them in that order.
        mainVM.receiveEvent(
            Event.UpdateChargeType(ChargeState.Admin)
        )
        mainVM.receiveEvent(
            Event.DockingMove
        )
    }
