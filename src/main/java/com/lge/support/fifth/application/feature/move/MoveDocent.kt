/*
 * Shows a full-screen picture while the robot speaks the current page's first TTS entry and then
 * heads to the point of interest of the docent now playing. Shared state (the navigate-back flag
 * and the store's page info) comes from localSharedViewModel, while the POI comes from a
 * Hilt-provided DocentViewModel. Each new pageInfo restarts the speak-then-move sequence.
 */
package com.lge.support.fifth.application.feature.move

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.localSharedViewModel
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun MoveDocent() {
    val localViewModel = localSharedViewModel.current
    val model = hiltViewModel<DocentViewModel>()
    val isBack = localViewModel.isNavigateBack().collectAsStateWithLifecycle()
    val store = localViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Runs once when the screen enters composition; a Resume event is sent only if it was reached
    // by navigating back.
    LaunchedEffect(key1 = Unit) {
        if (isBack.value) {
            localViewModel.receiveEvent(Event.Resume)
        }
    }

    // Keyed on pageInfo, so a new page cancels any pending run and starts over; the POI is read
    // once at the start of each run.
    LaunchedEffect(key1 = store.value.pageInfo) {
        val poi = model.nowPlayingDocentInfo.value.poi
        Timber.w("PAGE INFO: ${store.value.pageInfo.tts_info} POI: ${poi}")
        delay(100)
        // With an empty tts_info list nothing is spoken and no move is asked for; otherwise the
        // move is requested only from the lambda handed to localSpeak.
        store.value.pageInfo.tts_info.getOrNull(0)?.run {
             localViewModel.localSpeak(this.tts_id, 0) {
                 // On an emulator the speech still runs but moveToGoal is skipped.
                 if (!Utils.isUseEmulator()) {
                    localViewModel.moveToGoal(poi)
                 }
             }
        }

    }

    MoveDocentContent()
}

@CLOiPreviews
@Composable
fun MoveDocentContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1)
    ) {
        Image(painter = painterResource(id = R.drawable.move_docent), contentDescription = "image", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.None)
    }
}
