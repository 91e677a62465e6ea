/*
 * Sets an MQTT rotate-done strategy on the store's robotAction inside a launched coroutine, then
 * asks the repository for an undocking rotation.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MqttRotateAndActionCommand(
    private val repo: CloiRepository,
    private val store: Store<AppState>,
    private val scope: CoroutineScope,
) : Command {

    override fun execute(event: Event) {
        if (event !is Event.MqttRotateAndAction) {
            throw Error("Unexpected type")
        }

        scope.launch {
            store.read { it.robotAction }.run {
                doneStrategy = MqttRotateDoneStrategy(event.mqttExternCommand)
            }
        }
        // This call runs on the caller's thread outside the coroutine, so it does not wait for the
        // strategy assignment above.
        repo.undockingRotate()
    }
}
