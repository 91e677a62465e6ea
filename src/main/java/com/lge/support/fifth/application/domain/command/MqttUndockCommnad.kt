/*
 * Handles an MqttUndock event in two parts. A launched coroutine installs the undock accept and
 * done strategies on the shared robot action, while execute calls repo.undocking itself.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MqttUndockCommnad(private val repo:CloiRepository,private val store:Store<AppState>,private val scope:CoroutineScope):Command {
    override fun execute(event: Event) {
        if (event!is Event.MqttUndock) throw Error("Unexpected type")
        scope.launch {
            store.read {
                it.robotAction
            }.apply {
                runStrategy = MqttUndockAcceptStrategy()
                // The done strategy keeps the original MQTT command so it can be acted on once
                // undocking completes.
                doneStrategy = MqttUndockDoneStrategy(event.mqttExternCommand)
            }
        }
        repo.undocking()
    }
}
