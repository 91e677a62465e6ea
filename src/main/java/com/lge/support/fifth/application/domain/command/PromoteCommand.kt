/*
 * Sends the robot to the next promotion point in rotation and sets what the UI does while moving
 * and on arrival. The point comes from a CycleScheduler over two names. A coroutine sets the move
 * and arrive strategies on the shared robotAction in the store, and moveToGoal is issued without
 * waiting for it. On the emulator, the arrive strategy runs directly instead.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.CycleScheduler
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class PromoteCommand(
    private val repo: CloiRepository,
    private val store: Store<AppState>,
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
) : Command {
    /**
     * Held as a field, so whatever position it keeps is shared by every execute call on this
     * instance.
     */
    private val cycleScheduler = CycleScheduler(listOf("promote_1", "promote_2"))

    override fun execute(event: Event) {
        val rPoint = cycleScheduler.next()
        Timber.w("promote: POI 이동: ${rPoint}")
        scope.launch {
            if (Utils.isUseEmulator()) {
                PromoteArriveStrategy().run(viewModel)
                return@launch
            }
            val robotAction = store.read { it.robotAction }
            robotAction.runStrategy = PromoteMoveStrategy()
            robotAction.doneStrategy = PromoteArriveStrategy()
        }

        // Runs outside the coroutine, so the move is requested whether or not the emulator branch
        // was taken.
        repo.moveToGoal(rPoint)
    }
}
