/*
 * Starts robot undocking by installing the strategies to run while undocking and once it is done
 * on the shared robot action, then asks the repository to undock.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UndockingCommand(
    private val repo: CloiRepository,
    private val store: Store<AppState>,
    private val scope: CoroutineScope
) : Command {
    override fun execute(event: Event) {
        scope.launch {
            val action = store.read { it.robotAction }
            // The action object read from the store is changed in place, not through store.update.
            action.runStrategy = UndockingStrategy()
            action.doneStrategy = UndockingDoneStrategy()
        }
        // This runs right away and does not wait for the launched block above.
        repo.undocking()
    }
}
