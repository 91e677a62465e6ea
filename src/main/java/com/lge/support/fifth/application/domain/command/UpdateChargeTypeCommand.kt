package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateChargeTypeCommand(private val store: Store<AppState>,
                              private val scope: CoroutineScope) : Command {

    /**
     * Returns before chargeType changes, because the state update runs later on scope. Any other
     * event type throws without launching anything.
     */
    override fun execute(event: Event) {
        if (event !is Event.UpdateChargeType)
            throw Error("Not Matching Event and Command")
        scope.launch {
            store.update {
                it.copy(
                    chargeType = event.value
                )
            }
        }
    }
}
