/*
 * Handles an MqttMove event inside one launched coroutine. It arms the shared robot action with
 * the server-move accept and done strategies, then asks the repository to move the robot to the
 * event's id.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MqttServerMoveCommnad(private val repo:CloiRepository,private val store: Store<AppState>,private val scope: CoroutineScope):Command {
    override fun execute(event: Event) {
        // Any other event type throws an Error instead of being ignored.
        if (event!is Event.MqttMove)
            throw Error("Unexpected type")
        scope.launch {
            val id = event.id
            // The strategies are set before moveToGoal runs, so they are in place when the move
            // request goes out.
            store.read {
                it.robotAction
            }.apply {
                runStrategy = ServerMoveAcceptStrategy()
                doneStrategy =ServerMoveDoneStrategy()
            }
            // Robot Move to Place
            repo.moveToGoal(id)
        }
    }
}
