/*
 * Starts docking. It sets the obstruction option to 0, installs DockingStrategy and
 * DockingDoneStrategy on the store's robot action inside a coroutine, and calls the repository's
 * docking. The event argument is ignored.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DockingCommand(private val repo: CloiRepository,
                     private val store: Store<AppState>,
                     private val scope: CoroutineScope): Command {
    override fun execute(event: Event) {
        repo.setObstructionOption(0)
        scope.launch {
            val robotAction = store.read { it.robotAction }
            robotAction.runStrategy = DockingStrategy()
            robotAction.doneStrategy = DockingDoneStrategy()
        }
        // This runs right after launch returns, so docking may be requested before the coroutine
        // assigns the strategies.
        repo.docking()
    }
}
