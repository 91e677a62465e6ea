/*
 * Watches the shared store state. When the current page type is DOCNT_END, GUIDE_END or
 * MOVE_CHECK, it waits that page's page_wait seconds, then asks the main view model to navigate
 * from the given route to the main route. Any other page type leaves the effect idle.
 */
package com.lge.support.fifth.application.ui.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.util.localMainViewModel
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun StandbyEffect(route: String) {
    val mainViewModel = localMainViewModel.current
    val state by mainViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Keyed on pageInfo, so a new page cancels a pending delay and starts over, while other state
    // changes don't restart it.
    LaunchedEffect(state.pageInfo) {
        if (state.pageInfo.page_type == "DOCNT_END"
            || state.pageInfo.page_type == "GUIDE_END"
            || state.pageInfo.page_type == "MOVE_CHECK"
        ) {
            // page_wait is taken as seconds, so a value of 5 waits five seconds before navigating.
            delay(state.pageInfo.page_wait.toDuration(DurationUnit.SECONDS))

            mainViewModel.receiveEvent(
                Event.NavigateByName(
                    route,
                    NavRoute.Main.route
                )
            )
        }
    }
}
