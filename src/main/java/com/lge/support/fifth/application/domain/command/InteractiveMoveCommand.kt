/*
 * Handles an InteractiveMove event in a coroutine on the given scope and picks one of three
 * outcomes: go straight to interactive play, open the docent place screen when already near the
 * point, or send the robot there.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InteractiveMoveCommand(
    private val repo: CloiRepository,
    private val store: Store<AppState>,
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope,
) : Command {

    override fun execute(event: Event) {
        // Any other event type throws on the caller's thread, before any coroutine starts.
        if (event !is Event.InteractiveMove) {
            throw Error("Unexpected type")
        }

        scope.launch {
            // With no docent available, the arrive strategy runs at once and the robot is not
            // moved.
            if (store.read { !it.isDocentAvailable }) {
                InteractiveArriveStrategy().run(viewModel)
                return@launch
            }

            // Example: id 3 gives the goal name interactive_3, used for the proximity check and as
            // the move target.
            val targetId = "interactive_${event.id}"
            val nearGoal = Utils.isNearGoal(
                store.read { it.poiList },
                targetId,
                store.read { it.position },
            )
            // Already at the interactive point: skip moving
            if (nearGoal) {
                viewModel.receiveEvent(
                    Event.Navigate(
                        route = NavRoute.DocentPlace,
                    )
                )
                return@launch
            }

            // Both strategies are set on the robotAction object read from the store, not through
            // store.update, and before the move request is sent.
            store.read { it.robotAction }.run {
                runStrategy = InteractiveAcceptStrategy(event.id)
                doneStrategy = InteractiveArriveStrategy()
            }
            repo.moveToGoal(targetId, false)
        }
    }
}
