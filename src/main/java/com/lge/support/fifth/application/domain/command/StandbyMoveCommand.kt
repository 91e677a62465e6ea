/*
 * Sends the robot to the standby POI unless it is already near it, using the POI list and current
 * position read from the store. The work runs on the IO dispatcher, so execute returns at once.
 * When the robot is far away, Home accept and arrive strategies are put on the store's robot
 * action before the move request goes out. When it is near, the command only navigates to the
 * Standby screen, and only if the current page id is not already standby.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StandbyMoveCommand(
    private val repo: CloiRepository,
    private val store: Store<AppState>,
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope,
) : Command {
    private val STANDBY_POI = "standby"

    override fun execute(event: Event) {
        scope.launch(Dispatchers.IO) {
            if (!Utils.isNearGoal(
                    store.read { it.poiList },
                    STANDBY_POI,
                    store.read { it.position }
                )
            ) {
                // The strategies are swapped in before moveToGoal is called, so they are already
                // set when the move starts.
                store.read { it.robotAction }.apply {
                    runStrategy = HomeAcceptStrategy()
                    doneStrategy = HomeArriveStrategy()
                }
                repo.moveToGoal(STANDBY_POI)
            } else {
                if (store.read{ it.pageInfo.page_id } != "standby") {
                    viewModel.receiveEvent(Event.Navigate(NavRoute.Standby, NavRoute.Main))
                }
            }
        }

    }
}
