/*
 * Shows a full-screen move image while three effects react to main view model state, collected
 * with lifecycle awareness. A pending back navigation sends Resume once, a true move-check flag
 * navigates to MoveCheck, and any change of page info or target POI speaks the first TTS entry and
 * then moves to that POI.
 */
package com.lge.support.fifth.application.ui.page.jeju.move

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.util.LocalMainViewModel

@Composable
fun MovePosition() {
    val viewModel = LocalMainViewModel.current
    val isNavigateBack by viewModel.isNavigateBack().collectAsStateWithLifecycle()
    // False is the initial value until the flow emits, so nothing navigates before a real event
    // arrives.
    val moveCheckEvent by viewModel.moveCheckEvent.collectAsStateWithLifecycle(false)
    val appState by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    val locInfo by viewModel.moveActionPoi.collectAsStateWithLifecycle()

    // Keyed on Unit, this reads isNavigateBack only at first launch; later changes to it do not
    // re-run the check.
    LaunchedEffect(Unit) {
        if (isNavigateBack) {
            viewModel.receiveEvent(Event.Resume)
        }
    }

    LaunchedEffect(moveCheckEvent) {
        if (moveCheckEvent) {
            viewModel.receiveEvent(
                Event.Navigate(
                    NavRoute.MoveCheck,
                )
            )
        }
    }

    // Speak the page's first TTS entry, then start moving to the target POI
    LaunchedEffect(appState.pageInfo, locInfo) {
        val poi = locInfo.poi
        // getOrNull returns null on an empty TTS list, so no speech starts and the robot does not
        // move.
        val tts = appState.pageInfo.tts_info.getOrNull(0)
        tts?.let {
            // moveToGoal runs inside the speak callback, so movement follows the speech rather
            // than running alongside it.
            viewModel.localSpeak(tts.tts_id, 0L) {
                viewModel.moveToGoal(poi)
            }
        }
    }

    MovePositionContent()
}

@Composable
private fun MovePositionContent() {
    Image(
        painter = painterResource(R.drawable.move_position_1),
        contentDescription = "move img",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
