/*
 * When invoked, sends the Gkr event to the shared view model, acting as a no-argument boot-check
 * callback.
 */
package com.lge.support.fifth.application.feature.common.bootCheck

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

class BootCheckGkrAction(
    private val sharedViewModel: SharedViewModel,
) :() -> Unit
{
    override fun invoke() {
        sharedViewModel.receiveEvent(Event.Gkr)
    }
}
