/*
 * Starts the rotation after undocking: a coroutine replaces only the done strategy on the shared
 * robot action and leaves the run strategy as it was.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UndockingRotateCommand(
    private val repo: CloiRepository,
    private val store: Store<AppState>,
    private val scope: CoroutineScope
) : Command {

    override fun execute(event: Event) {
        scope.launch {
           val action = store.read { it.robotAction }
           // Changes the stored action object in place.
           action.doneStrategy = UndockingRotateDoneStrategy()
        }
        // This call is made at once and does not wait for the coroutine above.
        repo.undockingRotate()
    }
}
