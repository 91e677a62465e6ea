/*
 * Shows a full-screen blind-position picture with a distance graphic, loops background music while
 * on screen, and sends the robot to the chosen POI once the page's first TTS line has been spoken.
 * MoveBlindPosition takes the view model from the composition local, collects back-navigation,
 * store and POI state, and drives everything through effects. MoveBlindPositionBack reuses the
 * same picture and adds a cancel button.
 */
package com.lge.support.fifth.application.ui.page.jeju.move

import android.media.SoundPool
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.googlecloudmanager.common.Constant
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.ar.GuideCancelButton
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun MoveBlindPosition() {
    val mainVM = LocalMainViewModel.current
    val isBack by mainVM.isNavigateBack().collectAsStateWithLifecycle()
    val store by mainVM.store.stateFlow.collectAsStateWithLifecycle()
    val moveActionPoi by mainVM.moveActionPoi.collectAsStateWithLifecycle()
    // Remembered so that recompositions keep the same pool. It is released in onDispose, so it
    // must not be used after the screen leaves composition.
    val soundPool = remember { SoundPool.Builder().build() }

    // bgm
    DisposableEffect(Unit) {
        val soundId = soundPool.load(Constant.TTS_PATH + "/escort_bgm.mp3", 1)

        // Playback waits until loading completes, because a sample cannot be played before it is
        // loaded. A loop count of -1 repeats the music until stopped.
        soundPool.setOnLoadCompleteListener { _, _, _ ->
            soundPool.play(soundId, 1f, 1f, 0, -1, 1f)
        }

        onDispose {
            soundPool.stop(soundId)
            soundPool.release()
        }
    }

    // Keyed on Unit, so it runs once with the isBack value read at first composition. Later
    // changes to isBack do not fire it again.
    LaunchedEffect(Unit) {
        if (isBack) {
            mainVM.receiveEvent(Event.Resume)
        }
    }

    // Runs again on each pageInfo change. The POI is read before speaking, and the move only
    // starts after speech ends. If tts_info is empty, nothing is spoken and no move starts.
    LaunchedEffect(store.pageInfo) {
        val poi = moveActionPoi.poi
        store.pageInfo.tts_info.getOrNull(0)?.let {
            mainVM.localSpeak(it.tts_id, 0) {
                mainVM.moveToGoal(poi)
            }
        }
    }

    MoveBlindPositionContent()
}

@CLOiPreviews
@Composable
private fun MoveBlindPositionContent() {
    Image(
        painterResource(R.drawable.move_blind_position),
        "move img",
        Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
    Column(
        modifier = Modifier.padding(start = 30.dp, top = 448.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GlideImage(
            imageModel = { R.drawable.distance_3m },
            modifier = Modifier
                .size(480.dp)
        )
    }
}

@Composable
fun MoveBlindPositionBack(mainVM: MainViewModel) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        MoveBlindPositionContent()

        GuideCancelButton {
            // Movement is stopped first, then navigation is cleared.
            mainVM.receiveEvent(Event.StopMove)
            mainVM.receiveEvent(Event.NavigateClear)
        }
    }
}
