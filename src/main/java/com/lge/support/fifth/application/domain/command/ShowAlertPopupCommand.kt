/*
 * Shows an alert popup by writing a visible AlertState, built from the event's title, message and
 * click handler, into the shared app state store.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AlertState
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowAlertPopupCommand(private val store: Store<AppState>, private val scope: CoroutineScope): Command {
    override fun execute(event: Event) {
        // Only ShowAlertPopup events are accepted; any other event throws an Error before anything
        // is launched.
        if (event !is Event.ShowAlertPopup)
            throw Error("Not Matching Event and Command")

        // The update runs in a coroutine on the given scope, so execute returns before the popup
        // state changes.
        scope.launch {
            store.update {
                it.copy(
                    alertState = AlertState(
                        visible = true,
                        title = event.title,
                        message = event.message,
                        onClick = event.onClick
                    )
                )
            }
        }
    }
}
