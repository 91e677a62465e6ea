/*
 * Flips the useElevator flag in the shared app state, whatever event it receives.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleUseElevatorCommand(
    private val store: Store<AppState>,
    private val scope: CoroutineScope
) :Command{
    override fun execute(event: Event) {
        // The new value comes from the state inside the update lambda, and execute returns before
        // the change applies.
        scope.launch {
            store.update {
                it.copy(
                    useElevator = !it.useElevator
                )
            }
        }
    }
}
