/*
 * Handles DocentGuideMove events by steering the robot to the POI named guide_<id>. In a launched
 * coroutine it reads the POI list and current position from the store. If the robot is already
 * near that goal, it navigates straight to DocentPlace. Otherwise it installs the accept and done
 * strategies on the stored robot action, then asks the repository to move there. Any other event
 * type raises an Error.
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

class DocentGuideMoveCommand(
    private val repo: CloiRepository,
    private val store: Store<AppState>,
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope
): Command {
    override fun execute(event: Event) {
        when(event){
            is Event.DocentGuideMove ->{
                // Event id 3 becomes "guide_3", used both as the goal for the nearness check and
                // as the target for moveToGoal.
                val id = "guide_${event.id}"
                scope.launch {
                    if(
                        Utils.isNearGoal(
                            store.read { state -> state.poiList },
                            id,
                            store.read { state -> state.position }
                        )
                    ){//클로이가 도착함
                        viewModel.receiveEvent(Event.Navigate(NavRoute.DocentPlace))
                    }else {
                        // The strategies are set on the robot action object held in state before
                        // moveToGoal is called, so they are in place when the move starts.
                        store.read { state -> state.robotAction }.let { strategy ->
                            strategy.runStrategy = DocentGuideAcceptStrategy(event.id)
                            strategy.doneStrategy = DocentGuideDoneStrategy(event.id)
                        }
                        repo.moveToGoal(id)
                    }

                }


            }
            else ->{
                throw Error("Unexpected type")
            }
        }
    }

}
