/*
 * Handles a DocentMove event inside a coroutine: it records the docent position, then either
 * finishes at once, simulates travel, or sets up the robot action for a real move. If docents are
 * unavailable, the docent class is Now, or the robot is already near the target,
 * DocentArriveStrategy runs immediately. On an emulator, a navigation event and a fixed wait stand
 * in for travel. Otherwise an accept strategy runs now and DocentArriveStrategy is left as the
 * done strategy.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.EmptyRobotActionStrategy
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class DocentMoveCommand(
    private val cloiRepo: CloiRepository,
    private val store: Store<AppState>,
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope
) : Command {

    override fun execute(event: Event) {
        if(event is Event.DocentMove) {
            scope.launch {
                // The event id builds the position key: id 3 gives "docent_3". The same key feeds
                // the location info and the POI lookup.
                val position = "docent_${event.id}"
                viewModel.setLocationInfo(position)

                // get docent resource info
                val isDocentAvailable = store.read { it.isDocentAvailable }
                // Either condition skips movement entirely. The arrival strategy still runs, so
                // the visit flow completes without the robot travelling.
                if(!isDocentAvailable || viewModel.docentClass.value == DocentClass.Now) {
                    DocentArriveStrategy(event.id).run(viewModel)
                    Timber.w("도슨트 불가상태")
                    return@launch
                }

                if (!Utils.isUseEmulator()) {
                    val poiList = store.read { it.poiList }
                    val poiId = cloiRepo.getPoiIdByPositionNo(position)
                    val currentPosition = store.read { it.position }
                    // The target POI is compared against the current position held in the store.
                    // Being close enough counts as arrived.
                    if (Utils.isNearGoal(poiList, poiId, currentPosition)) { //목적지에 도착하였으면 도착 agent실행
                        DocentArriveStrategy(event.id).run(viewModel)
                        Timber.w("목적지와 현재위치가 같거나 가까운 상태")
                        return@launch
                    }
                    if (Utils.isUseEmulator()) { // 에뮬레이터 일때 도착 플로우 테스트를 위한 dummy
                        DocentAcceptStrategy(event.id).run(viewModel)
                        delay(5000)
                        DocentArriveStrategy(event.id).run(viewModel)
                    }
                } else {
                    // Emulator path: nothing moves. A DocentNavigate event plus a 5 second delay
                    // simulate the trip before arrival runs, and setup of the robot action is
                    // skipped.
                    viewModel.receiveEvent(Event.DocentNavigate(NavRoute.MoveDocent, event.id))
                    delay(5000)
                    DocentArriveStrategy(event.id).run(viewModel)
                    return@launch
                }

                val robotAction = store.read { it.robotAction }
                val moduleBraile = viewModel.disabledPerson.value
                viewModel.setLocationInfo(position)
                // The run strategy is replaced with an empty one before the accept strategy runs.
                robotAction.runStrategy = EmptyRobotActionStrategy()
                // The disabledPerson flag chooses the blind-guide accept flow over the normal
                // docent accept flow.
                if (moduleBraile) {
                    GuideBlindAcceptStrategy().run(viewModel)
                } else {
                    DocentAcceptStrategy(event.id).run(viewModel)
                }
                // Arrival is deferred to the robot action's done strategy instead of running here.
                robotAction.doneStrategy = DocentArriveStrategy(event.id)
            }
        } else {
            // Any other event type throws synchronously, before a coroutine is launched.
            throw Error("Unexpected type")
        }
    }
}
