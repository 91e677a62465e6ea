/*
 * Handles a guide-move event on a coroutine by choosing one of three paths: go straight to
 * arrival, simulate the move, or start a real move, each ending in a navigation event sent to the
 * view model. On the real path it records the location, clears the robot action's run strategy,
 * and opens the accept page chosen by disabledPerson. It then sets a done strategy that routes
 * arrival to the docent arrive page. A NullPointerException instead shows an alert whose callback
 * clears navigation.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.example.core_db.model.LocationInfo
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.EmptyRobotActionStrategy
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class GuideMoveCommand(val repo: CloiRepository, val store: Store<AppState>, private val locInfo: StateFlow<LocationInfo>, val viewModel: MainViewModel, private val scope: CoroutineScope) : Command {

    override fun execute(event: Event) {
        if (event is Event.GuideMove) {
            scope.launch {
                val id = event.id
                try {
                    val arrived = "move-docent-arrive"
                    Timber.d("event : $event")
                    val isDocentAvailable = store.read { it.isDocentAvailable }

                    if (!isDocentAvailable) {
                        // Passes the raw id as the poi, so the arrive page opens only if the id
                        // contains "docent"; otherwise navigation is cleared.
                        GuideArriveStrategy(id).run(viewModel)
                        Timber.w("이동 불가로 도착 페이지로 전환.")
                        return@launch
                    }

                    // On the emulator the move is simulated with a fixed delay
                    if (Utils.isUseEmulator()) {
                        GuideAcceptStrategy().run(viewModel)
                        // After five seconds, "move-docent-arrive" contains "docent", so the
                        // arrive page opens.
                        delay(5000)
                        GuideArriveStrategy(arrived).run(viewModel)
                        return@launch
                    }
                    val poiList = store.read { it.poiList }
                    val currentPoi = repo.getPoiIdByPositionNo(id)
                    val position = store.read { it.position }
                    // The robot is already at the goal, so it skips moving and goes straight to
                    // the arrive page.
                    if (Utils.isNearGoal(poiList, currentPoi, position)) {
                        GuideArriveStrategy(arrived).run(viewModel)
                        return@launch
                    }
                    val robotAction = store.read { it.robotAction }

                    val disabledPerson = viewModel.disabledPerson.value
                    viewModel.setLocationInfo(id)
                    // The run strategy is replaced before the accept page is shown, and the done
                    // strategy is set only after it.
                    robotAction.runStrategy = EmptyRobotActionStrategy()

                    if (disabledPerson) {
                        GuideBlindAcceptStrategy().run(viewModel)
                    } else {
                        GuideAcceptStrategy().run(viewModel)
                    }

                    robotAction.doneStrategy = GuideArriveStrategy(arrived)
                } catch (e: NullPointerException) {
                    Timber.e(e, "arrived null, position_id 미존재")
                    viewModel.receiveEvent(
                        Event.ShowAlertPopup(
                            "Error",
                            Utils.getStringId(event.context, "alert_x11")
                        ) {
                            viewModel.receiveEvent(Event.NavigateClear)
                        }
                    )
                }
            }
        } else {
            // Any event other than GuideMove is rejected by throwing.
            throw Error("Unexpected type")
        }
    }
}
