/*
 * Starts a docking move. It installs DockingMoveStrategy and DockingMoveDoneStrategy on the
 * store's robot action inside a coroutine, then calls the repository's dockingMove. The event
 * argument is ignored.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DockingMoveCommand(private val repo: CloiRepository,
                         private val store: Store<AppState>,
                         private val scope: CoroutineScope): Command {
    override fun execute(event: Event) {
        scope.launch {
            val robotAction = store.read { it.robotAction }
            robotAction.runStrategy = DockingMoveStrategy()
            robotAction.doneStrategy = DockingMoveDoneStrategy()
        }
        // Called right after launch returns, so the move may start before the strategies are
        // assigned.
        repo.dockingMove()
    }
}
