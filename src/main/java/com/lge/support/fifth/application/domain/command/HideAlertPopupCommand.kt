/*
 * Hides the alert popup by launching a coroutine on the given scope that replaces the store's
 * whole alert state with a new AlertState whose flag is false and whose callback does nothing; the
 * event's contents are never read.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AlertState
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 긴급, 경고같은 알람 팝업을 원래 상태로 돌려놓음
class HideAlertPopupCommand(
    private val store: Store<AppState>,
    private val scope: CoroutineScope
) : Command {

    override fun execute(event: Event) {
        scope.launch {
            store.update {
                it.copy(alertState = AlertState(false, "", "", {}))
            }
        }
    }
}
