/*
 * Plays a docent video for the current language, with a thin progress bar over it, and keeps the
 * robot's face in step with the video. DocentPlay reads the VTT track that matches the video and,
 * about once a second, sends the cue for the current position to the shared view model as emotion
 * data. It captures the music volume before playback and restores it when the video ends. The
 * pause flag in the shared app state drives both pause and resume through the AndroidView update
 * block. DocentPlayBack shows the same video under a title header and restarts whenever the
 * playing docent changes.
 */
package com.lge.support.fifth.application.feature.docent

import android.content.Context
import android.media.AudioManager
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.data.VTTMgr
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.common.backScreen.BackInformation
import com.lge.support.fifth.application.feature.experience.TryQuizPlayContent
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.localSharedViewModel
import kotlinx.coroutines.delay
import timber.log.Timber
import unnamed.hdp

@Composable
fun DocentPlay() {
    // The shared view model supplies app state, robot type, pause control and emotion output,
    // while the docent view model supplies the playing item and the saved volume.
    val sharedViewModel = localSharedViewModel.current
    val docentVM: DocentViewModel = hiltViewModel()
    val context = LocalContext.current
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val coroutineScope = rememberCoroutineScope()
    val store = sharedViewModel.store
    val appState = store.stateFlow.collectAsStateWithLifecycle()
    val vttMgr = remember { VTTMgr() }
    // A single VideoView instance is remembered, so the factory, the update block and the polling
    // effect all act on the same player.
    val vidoView = remember { VideoView(context) }
    val positionUpdate = remember { mutableStateOf(false) }
    val curPos = remember { mutableIntStateOf(0) }
    val duration = remember { mutableIntStateOf(0) }
    val isVideoComplete = remember { mutableStateOf(false) }
    val robotType = sharedViewModel.robotType.collectAsStateWithLifecycle()
    val nowPlayingDocentInfo = docentVM.nowPlayingDocentInfo.collectAsStateWithLifecycle()
    docentVM.voiceType.collectAsStateWithLifecycle()

    // Flips the shared pause flag; the AndroidView update block reacts to the new value by calling
    // pause or start.
    val togglePlay = {
        sharedViewModel.setDocentPauseValue(appState.value.isDocentPause.not())
    }

    // Sets STREAM_MUSIC back to the level saved in the docent view model, with no flags, so no
    // volume UI is shown.
    val onSetVolume = {
        val volume = docentVM.originalVolume.value.toInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        Timber.i("원래 볼륨으로 변경 : $volume")
    }

    val onVidoeFinish = {
        onVideoFinish(sharedViewModel, docentVM, coroutineScope, onSetVolume, robotType.value)
    }

    val language = appState.value.language
    // Maps language codes to resource folder names. For example, "zh" gives "ch", so the video is
    // read from ROBOT_RES_PATH/docent/ch/video/<videoUri>, and "en" passes through unchanged.
    val locale = when (language) {
        "zh" -> "ch"
        "ja" -> "jp"
        else -> appState.value.language
    }

    val mediaPath = ROBOT_RES_PATH + "/docent/${locale}/video/" + nowPlayingDocentInfo.value.videoUri

    LaunchedEffect(key1 = Unit) {
        // Derives the subtitle path from the video name. For example, "tour.mp4" becomes
        // ".../docent/<locale>/vtt/tour.vtt"; every ".mp4" occurrence is replaced, not only the
        // extension.
        vttMgr.readFile(
            ROBOT_RES_PATH + "/docent/${locale}/vtt/" + nowPlayingDocentInfo.value.videoUri.replace(
                ".mp4", ".vtt"
            )
        )
        // Clears any leftover pause so the update block starts the new video instead of holding it
        // paused.
        sharedViewModel.setDocentPauseValue(false)

        // 기존 mp3 파일 재생중일 경우, 볼륨을 건드리지 않는다.
        val isPrevMp3Playing = docentVM.hasPreviousDocent()
        // Saves the volume only when nothing was already playing, so onSetVolume restores the
        // level from before the whole sequence and not an intermediate one.
        if (isPrevMp3Playing.not()) {
            val originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            docentVM.setDocentOriginalVolume(originalVolume)
        }

        Timber.i("DocentService ViewModel : $docentVM")
        // Stops any speech output so it does not overlap the video audio.
        sharedViewModel.stopSpeak()
    }

    val interval = 1000L

    // Acts as a one-second polling loop: after each delay positionUpdate flips, which changes a
    // key and restarts the effect. Changing curPos also restarts it early, and the loop runs until
    // the composable leaves composition.
    LaunchedEffect(key1 = curPos.intValue, key2 = positionUpdate.value) {
        if (!isVideoComplete.value && vidoView.isPlaying) {
            curPos.intValue = vidoView.currentPosition
            // Looks up the VTT cue for the current millisecond position; an empty string means
            // there is no cue, so no emotion data is sent.
            val vttText = vttMgr.changeFace(vidoView.currentPosition)
            if (vttText != "") {
                sharedViewModel.setEmotionData(vttText)
            }
        }
        delay(interval)
        positionUpdate.value = positionUpdate.value.not()
    }

    DisposableEffect(key1 = Unit, effect = {
        onDispose {
            // Runs once when DocentPlay leaves composition, through the shared view model.
            docentPlayOnDispose(sharedViewModel)
        }
    })

    Column {
        // Docent ids "7" and "15" show quiz content instead of the video player. Any other id
        // plays the video.
        if (nowPlayingDocentInfo.value.docentId in listOf("7", "15")) {
            TryQuizPlayContent(
                locale,
                onVidoeFinish,
            ) {
                sharedViewModel.setEmotionData(it)
            }
            // Reapplies the app language to the context on every recomposition of this branch.
            Utils.changeLocale(appState.value.language, context)
        } else {
            DocentPlayContent(
                false,
                nowPlayingDocentInfo.value.docentId,
                audioManager,
                togglePlay,
                togglePlay,
                onSetVolume,
                onVidoeFinish
            )
            // The progress column is drawn after the video and has zIndex 2, so the bar sits on
            // top of the video area.
            Box {
                // The factory runs once and wires up the path and listeners. The update block runs
                // again whenever the pause state it reads changes.
                AndroidView(
                    factory = {
                        vidoView.layoutParams =
                            ViewGroup.LayoutParams(1080, 1500)
                        vidoView.setVideoPath(mediaPath)
                        vidoView.setOnPreparedListener { mediaPlayer ->
                            duration.intValue = mediaPlayer.duration
                            // Stores the duration before starting, so the progress bar has a
                            // nonzero denominator once playback begins.
                            mediaPlayer.start()
                        }
                        vidoView.setOnCompletionListener { mediaPlayer ->
                            isVideoComplete.value = true
                            // Setting isVideoComplete first stops the polling effect from querying
                            // the player after completion.
                            vidoView.stopPlayback()
                            onVidoeFinish()
                        }
                        vidoView
                    },
                    modifier = Modifier
                        .width(1080.hdp)
                        .height(1500.hdp)
                        .background(Color.Black),
                    update = {
                        try {
                            if (appState.value.isDocentPause) {
                                it.pause()
                            } else {
                                it.start()
                            }
                        } catch (e: Exception) {
                            // Errors from pause or start are only logged, so a failing player does
                            // not crash the composition.
                            e.printStackTrace()
                        }
                    }
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 10.dp)
                        .zIndex(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Progress is position over duration. For example, 30000 over 120000 gives
                    // 0.25. Before the player is prepared the duration is 0, so the bar shows 0.
                    DocentNormalProgressBar(
                        progress = if (duration.intValue != 0) (curPos.intValue.toFloat()) / duration.intValue.toFloat() else 0f
                    )
                }
            }
        }
    }
}

/**
 * Replay view for a docent: it shows the header with the docent title and the video, and it
 * reloads whenever nowPlayingDocentInfo changes. Emotion data, volume handling and finish
 * callbacks are not used here.
 */
@Composable
fun DocentPlayBack(
    sharedViewModel: SharedViewModel,
    docentVM: DocentViewModel,
) {
    val context = LocalContext.current
    val store = sharedViewModel.store
    val appState = store.stateFlow.collectAsStateWithLifecycle()
    docentVM.voiceType.collectAsStateWithLifecycle()
    val nowPlayingDocentInfo = docentVM.nowPlayingDocentInfo.collectAsStateWithLifecycle()
    docentVM.voiceType.collectAsStateWithLifecycle()
    val videoView = remember { VideoView(context) }
    val curPos = remember { mutableIntStateOf(0) }
    val duration = remember { mutableStateOf(0) }
    val positionUpdate = remember { mutableStateOf(false) }
    val isVideoComplete = remember { mutableStateOf(false) }

    val language = appState.value.language
    val locale = when (language) {
        "zh" -> "ch"
        "ja" -> "jp"
        else -> appState.value.language
    }
    // Holds the current media path, so the factory and the reload effect use the same value.
    val mediaPath = remember {
        mutableStateOf(ROBOT_RES_PATH + "/docent/${locale}/video/" + nowPlayingDocentInfo.value.videoUri)
    }
    // Runs on first composition and on every change of the playing docent: it points the existing
    // VideoView at the new file and resets the position to 0 so the bar restarts.
    LaunchedEffect(key1 = nowPlayingDocentInfo.value) {
        mediaPath.value = ROBOT_RES_PATH + "/docent/${locale}/video/" + nowPlayingDocentInfo.value.videoUri
        videoView.setVideoPath(mediaPath.value)
        curPos.intValue = 0
    }

    LaunchedEffect(key1 = duration.value) {
        Timber.d("durationdurationdurationduration " + duration.value)
    }
    // Polls the position every 500 ms while the video is playing. It runs until the composable
    // leaves composition and feeds the same curPos as the one-second effect below.
    LaunchedEffect(key1 = Unit) {
        delay(500)
        while (true) {
            if (videoView.isPlaying) {
                curPos.intValue = videoView.currentPosition
            }
            delay(500)
        }
    }

    Column {
        // Ids "7" and "15" show back-navigation information instead of a video.
        if (nowPlayingDocentInfo.value.docentId in listOf("7", "15")) {
            BackInformation(
                context = context,
                sharedViewModel = sharedViewModel
            )
        } else {
            DocentPlayTopContent(
                false,
                false,
                false,
                getTitle(nowPlayingDocentInfo.value.docentId),
                null
            )
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                AndroidView(
                    factory = {
                        videoView.layoutParams =
                            ViewGroup.LayoutParams(1080, 1500)
                        videoView.setVideoPath(mediaPath.value)
                        videoView.setOnPreparedListener { mediaPlayer ->
                            duration.value = mediaPlayer.duration
                            mediaPlayer.start()
                        }
                        videoView.setOnCompletionListener {
                            // Only marks completion; after this the one-second poll stops reading
                            // the position.
                            isVideoComplete.value = true
                        }
                        videoView
                    },
                    modifier = Modifier
                        .width(1080.hdp)
                        .height(1500.hdp)
                        .background(Color.Black),
                    update = {
                        try {
                            if (appState.value.isDocentPause) {
                                it.pause()
                            } else {
                                it.start()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 10.dp)
                        .zIndex(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Same ratio as in DocentPlay, guarded against zero before onPrepared sets the
                    // duration.
                    DocentNormalProgressBar(
                        progress = if (duration.value != 0) (curPos.intValue) / duration.value.toFloat() else 0f
                    )
                }
            }

        }
    }
    // A key-toggling one-second loop like the one in DocentPlay, without the VTT lookup.
    LaunchedEffect(key1 = curPos.intValue, key2 = positionUpdate.value) {
        if (!isVideoComplete.value && videoView.isPlaying) {
            curPos.intValue = videoView.currentPosition
        }
        delay(1000)
        positionUpdate.value = positionUpdate.value.not()
    }
}

/**
 * Draws a fixed 540 dp linear bar with a small marker placed along it by progress; progress is
 * expected in 0..1.
 */
@Composable
fun DocentNormalProgressBar(
    modifier: Modifier = Modifier,
    progress: Float,
) {
    val totalWidth = 540.dp
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterStart)
        ) { // 현재 progress
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .width(totalWidth)
                    .height(16.hdp)
                    .align(Alignment.CenterStart),
                color = Color(0xFF7FBCAD),
                backgroundColor = primary
            )
        }
        // Shifts the marker 5 dp left so it centres on the progress point.
        Box(
            modifier = Modifier
                .offset(
                    x = (-5).dp,
                )
        ) { // 현재 progress
            // The marker's start padding is 540 × progress. For example, 0.25 places it 135 dp
            // from the left edge before the offset.
            Box(
                modifier = Modifier
                    .padding(start = ((totalWidth.value * progress).dp))
                    .size(10.dp)
                    .background(Color(0xFF7FBCAD), CircleShape)
            )
        }
    }
}
