/*
 * Handles a RelicMove event by deciding, inside a coroutine, whether the relic route starts or the
 * explanation begins in place. If the docent is unavailable, or the goal is already near the
 * current position, the arrive strategy runs at once. Otherwise the location is recorded, the
 * accept strategy runs now, and the arrive strategy is stored as robotAction's done strategy. On
 * the emulator both run with a five-second pause between them.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.EmptyRobotActionStrategy
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class RelicMoveCommand(
    private val cloiRepo: CloiRepository,
    private val store: Store<AppState>,
    private val viewModel: MainViewModel,
    private val scope: CoroutineScope,
) : Command {
    override fun execute(event: Event) {
        // Any other event type throws Error, so this command must only be bound to RelicMove
        // events.
        if (event !is Event.RelicMove) throw Error("Unexpected type")
        scope.launch {
            // This check comes before the emulator check, so an unavailable docent skips movement
            // even on the emulator.
            if (!store.read { it.isDocentAvailable }) {
                RelicArriveStrategy(event.disabledPerson).run(viewModel)
                Timber.w("이동 불가로 제자리 해설 진행")
                return@launch
            }
            if (!Utils.isUseEmulator()) {
                val poiList = store.read { it.poiList }
                val goalId = event.id
                val currentPosition = store.read { it.position }
                if (Utils.isNearGoal(poiList, goalId, currentPosition)) {
                    Timber.w("목적지와 현재위치가 같거나 가까운 상태")
                    RelicArriveStrategy(event.disabledPerson).run(viewModel)
                    return@launch
                }
                val robotAction = store.read { it.robotAction }
                val useElevator = store.read { it.useElevator }
                if (useElevator || event.disabledPerson) {
                    viewModel.setLocationInfo(goalId)
                    // Replaces any earlier run strategy, such as one PromoteCommand set, with an
                    // empty one; the accept screen is shown directly on the next line instead.
                    robotAction.runStrategy = EmptyRobotActionStrategy()
                    RelicAcceptStrategy(event.disabledPerson).run(viewModel)
                    // Set after the accept navigation, so the arrive screen appears only when
                    // something later invokes robotAction's done strategy.
                    robotAction.doneStrategy = RelicArriveStrategy(event.disabledPerson)
                    return@launch
                }
                viewModel.setLocationInfo(goalId)
                robotAction.runStrategy = EmptyRobotActionStrategy()
                // 목적지로 이동 시작 시
                RelicAcceptStrategy(event.disabledPerson).run(viewModel)
                // 목적지 도착 시
                robotAction.doneStrategy = RelicArriveStrategy(event.disabledPerson)
                return@launch
            }
            RelicAcceptStrategy(event.disabledPerson).run(viewModel)
            // On the emulator path, this waits 5000 ms between the accept and arrive screens,
            // since no real move takes place.
            delay(5000)
            RelicArriveStrategy(event.disabledPerson).run(viewModel)
            Timber.w("이동 불가로 제자리 해설 진행")
        }

    }
}
