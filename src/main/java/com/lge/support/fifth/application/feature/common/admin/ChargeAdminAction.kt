/*
 * Admin action that sends SharedViewModel two events in a fixed order.
 */
package com.lge.support.fifth.application.feature.common.admin

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class ChargeAdminAction(
    private val sharedViewModel: SharedViewModel
) : () -> Unit {
    override fun invoke() {
        // The charge type is set to Admin before the docking move is requested.
        sharedViewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Admin))
        sharedViewModel.receiveEvent(Event.DockingMove)
    }
}
