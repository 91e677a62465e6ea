/*
 * Shows the move-to-position screen: a full-screen background image with a distance graphic on
 * top. While shown, it loops a background sound loaded from a file under Constant.TTS_PATH. It
 * also speaks the current page's first TTS entry and, once speech completes, asks SharedViewModel
 * to move to the POI held by ArViewModel. MoveBlindPositionBack reuses the same visuals and adds a
 * cancel button that ends video, resets the docent state and sends stop and clear-navigation
 * events.
 */
package com.lge.support.fifth.application.feature.move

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
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.googlecloudmanager.common.Constant
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.ar.ArViewModel
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.ui.ar.GuideCancelButton
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay

@Composable
fun MoveBlindPosition() {
    //TODO dispose 시 자원해제 ex. exoplayer
    val sharedViewModel = localSharedViewModel.current
    val arViewModel: ArViewModel = hiltViewModel()
    val isBack by sharedViewModel.isNavigateBack().collectAsStateWithLifecycle()
    val pageState by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val nowPoiInfo by arViewModel.nowPoiLocationInfo.collectAsStateWithLifecycle()

    val soundPool = remember {
        SoundPool.Builder().build()
    }
    // The effect below assigns these values: the load listener reads soundId to play the sound and
    // stores the stream it starts, which onDispose reads through its closure to stop it.
    var soundId = 0
    var streamId = 0

    DisposableEffect(Unit) {
        val soundFileLocalAbsolutePath = Constant.TTS_PATH + "/escort_bgm.mp3"
        // Loading is asynchronous, so playback starts in the completion listener: loop -1 repeats
        // forever at full volume, priority 0 and normal rate.
        soundId = soundPool.load(soundFileLocalAbsolutePath, 1)
        soundPool.setOnLoadCompleteListener { _, _, _ ->
            streamId = soundPool.play(soundId, 1F, 1F, 0, -1, 1F)
        }
        onDispose {
            // Stopping here ends the endless loop when the screen leaves composition; otherwise
            // the sound would keep playing.
            soundPool.stop(streamId)
            soundPool.release()
        }
    }

    LaunchedEffect(Unit) {
        // Runs once on entry and reads isBack at that moment, so Resume is sent only when the
        // screen is reached by navigating back.
        if (isBack) sharedViewModel.receiveEvent(Event.Resume)
    }

    // Keyed on pageInfo, so a page change cancels any pending delay or speech and starts again for
    // the new page.
    LaunchedEffect(pageState.pageInfo) {
        // The POI is captured before the delay, so the goal is the one current when this run
        // began.
        val poiId = nowPoiInfo.poi
        // Only the first TTS entry is used; with an empty list nothing is spoken and no move is
        // requested.
        pageState.pageInfo.tts_info.getOrNull(0)?.let {
            delay(500)
            sharedViewModel.localSpeak(ttsId = it.tts_id, startSec = 0) {
                // The move starts only from the speech-completion callback, after the prompt has
                // finished.
                sharedViewModel.moveToGoal(poi = poiId, needGuide = true)
            }
        }
    }

    when (Locale.current.language) {
        "zh" -> {}
        "ja" -> {}
        else -> {}
    }

    MoveBlindPositionContent()
}

@CLOiPreviews
@Composable
private fun MoveBlindPositionContent() {
    Image(
        painter = painterResource(id = R.drawable.move_blind_position),
        contentDescription = "move img",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
    Column(
        modifier = Modifier.padding(start = 30.dp, top = 448.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GlideImage(imageModel = { R.drawable.distance_3m }, modifier = Modifier.size(480.dp))
    }
}

@Composable
fun MoveBlindPositionBack(
    sharedViewModel: SharedViewModel,
    docentViewModel: DocentViewModel
) {
    Box(modifier = Modifier.fillMaxSize()) {
        MoveBlindPositionContent()
        // Order matters: playback and docent state are cleared before the move is stopped and the
        // navigation stack is cleared.
        GuideCancelButton(onStop = {
            sharedViewModel.endVideo()
            docentViewModel.reset()
            sharedViewModel.receiveEvent(Event.StopMove)
            sharedViewModel.receiveEvent(Event.NavigateClear)
        })
    }
}
