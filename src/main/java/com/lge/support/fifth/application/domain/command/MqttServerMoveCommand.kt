/*
 * Handles a server-issued MQTT move event by putting server-specific strategies on the robot's
 * action, then sending the robot to the requested goal.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MqttServerMoveCommand(val repo: CloiRepository, val store: Store<AppState>, private val scope: CoroutineScope)  : Command{
    override fun execute(event: Event) {
        // This check runs before the coroutine starts, so the wrong event type throws straight to
        // the caller of execute.
        if(event !is Event.MqttMove){
            throw Error("Unexpected type")
        }
        // execute returns at once; the store read, the strategy changes and the move call all run
        // later in the given scope.
        scope.launch {
            val id = event.id
            val robotAction = store.read {
                it.robotAction
            }
            // Both strategies are set before moveToGoal is called.
            robotAction.runStrategy = ServerMoveAcceptStrategy()
            robotAction.doneStrategy = ServerMoveDoneStrategy()
            repo.moveToGoal(id)
        }

    }
}
