/*
 * Flips zoom on or off in the shared app state from a coroutine, and clears the zoom offset to
 * Offset.Unspecified on every toggle.
 */
package com.lge.support.fifth.application.domain.command

import androidx.compose.ui.geometry.Offset
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.model.UiZoomState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToggleZoomCommand(
    private val store: Store<AppState>,
    private val scope: CoroutineScope
) : Command {

    override fun execute(event: Event) {
        scope.launch {
            store.update {
                // Only uiZoom changes in the copied state: an enabled zoom at some point becomes
                // disabled with no offset, and a second toggle re-enables it, still with no
                // offset.
                it.copy(
                    uiZoom = UiZoomState(Offset.Unspecified, !it.uiZoom.isEnable)
                )
            }
        }
    }
}
