/*
 * Plays an exhibit's docent video in an Android VideoView hosted in Compose, follows its playback
 * position, and uses that position to drive the progress bar, face emotions and page navigation.
 * ExhibitsDonatedPlay builds the file path from the store language and the docent voice type, and
 * starts playback once the player is prepared. It copies the shared pause flag onto the player and
 * polls the position once a second, feeding both the bar and the VTT face lookup. When the video
 * ends it speaks a local line and calls onVideoFinish, then navigates to standby after the page
 * wait unless replay restarts it first. ExhibitsDonatedPlayBack plays the same file without faces,
 * volume handling or navigation, and restarts whenever the shared replayRequested flag becomes
 * true.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.content.Context
import android.media.AudioManager
import android.widget.VideoView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.VTTMgr
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.common.gnb.GnB
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.ui.component.gesturesDisabled
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.modifier.rememberZoomState
import com.lge.support.fifth.application.ui.modifier.zoomable
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import timber.log.Timber
import unnamed.hdp

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
@Composable
fun ExhibitsDonatedPlay() {
    val sharedViewModel = LocalSharedViewModel.current
    val docentVM = hiltViewModel<DocentViewModel>()
    val context = LocalContext.current
    // Used to read the STREAM_MUSIC volume when the screen starts and to set it back when playback
    // finishes.
    val audioManager = LocalContext.current.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val coroutineScope = rememberCoroutineScope()
    val store = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Remembered so the cues loaded by the start-up effect are still there when the polling effect
    // looks up faces.
    val vttMgr = remember { VTTMgr() }
    // A single VideoView per visit is shared by the AndroidView factory, the polling effect and
    // the replay click, so all of them act on the same player.
    val view = remember { VideoView(context) }
    // Its value carries no meaning. Flipping it changes a key of the polling effect, which
    // restarts that effect.
    val positionUpdate = remember { mutableStateOf(false) }
    // Playback position in milliseconds as read from the player. It is also a key of the polling
    // effect, so every new value restarts that effect.
    val current = remember { mutableIntStateOf(0) }
    // Stays 0 until the prepared listener sets it, and the progress bar shows 0 while it is 0.
    val duration = remember { mutableIntStateOf(0) }
    // Gates the pause/start handling in update, the polling, the replay overlay and the standby
    // timer.
    val isVideoComplete = remember { mutableStateOf(false) }
    val robotType = sharedViewModel.robotType.collectAsStateWithLifecycle()
    val nowPlayingDocentInfo = docentVM.nowPlayingDocentInfo.collectAsStateWithLifecycle()
    val voiceType = docentVM.voiceType.collectAsStateWithLifecycle()

    val zIndexModifier = Modifier.zIndex(2f)
    val zoomState = rememberZoomState()
    // Applied only when the store enables UI zoom. gesturesDisabled gets true only when zoom is
    // enabled and the scale is exactly 1f, for example false at a scale of 1.5f.
    val uiZoomMgr = Modifier
        .fillMaxSize()
        .border(5.dp, Color.Green)
        .zoomable(zoomState)
        .gesturesDisabled(
            enable = if (store.value.uiZoom.isEnable && zoomState.scale == 1f) true else false
        )
        .zIndex(2f)


    // Both the play and the pause callback use this lambda, so each click flips the shared pause
    // flag no matter which button was pressed.
    val toggleDocentPlay = {
        sharedViewModel.setDocentPauseValue(!store.value.isDocentPause)
    }

    // Reads the volume stored by the start-up effect and writes it back to STREAM_MUSIC with no
    // flags.
    val restoreVolume = {
        val originalVolume = docentVM.originalVolume.value.toInt()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)
        Timber.i("원래 볼륨으로 변경 : ${originalVolume}")
    }

    // Runs from the player's completion listener. It speaks the local phrase and then hands off to
    // onVideoFinish, which also receives restoreVolume and the current robot type.
    val onFinish = {
        Timber.w("PAGE INFO: ${store.value.pageInfo.page_id} ${store.value.pageInfo.tts_info} ")
        sharedViewModel.localSpeak("exhibits-donated-play_b2", 0) { }
        onVideoFinish(
            sharedViewModel = sharedViewModel,
            docentVM = docentVM,
            coroutineScope = coroutineScope,
            restoreVolume = restoreVolume,
            robotType = robotType.value
        )
    }


    // Resource folders use "ch" and "jp" for Chinese and Japanese
    var language = store.value.language
    // For example, a store language of "zh" gives the folder "ch" and "ja" gives "jp". Any other
    // code is used as it is.
    if (language == "zh") {
        language = "ch"
    } else if (language == "ja") {
        language = "jp"
    }
    // Rebuilt only when nowPlayingDocentInfo changes. With language "ch" and voice "Female" it
    // becomes ROBOT_RES_PATH/docent/ch/female/docent-play_<docentId>.mp4.
    val path = remember(nowPlayingDocentInfo.value) {
        mutableStateOf(
            ROBOT_RES_PATH + "/docent/${language}/${voiceType.value.lowercase(Locale.getDefault())}/docent-play_" + nowPlayingDocentInfo.value.docentId + ".mp4"
        )
    }

    // Passed to touchTimeFromPointer from the pointer handler on the outer Column.
    val touchTime = remember { mutableIntStateOf(0) }

    // After the video ends, wait for the page timeout and go back to standby
    LaunchedEffect(isVideoComplete.value) {

        // The effect also runs on first composition and again after a replay resets the flag.
        // Neither case should start the standby timer.
        if (!isVideoComplete.value) {
            return@LaunchedEffect
        }
        Timber.i("pagewait timeout ${store.value.pageInfo.page_wait} navto standby")
        // With page_wait 30 this waits 30 seconds. If replay sets isVideoComplete back to false
        // first, the key change cancels this coroutine and the navigation never happens.
        delay(store.value.pageInfo.page_wait.toDuration(DurationUnit.SECONDS))
        sharedViewModel.receiveEvent(
            Event.Navigate(
                NavRoute.Standby,
                NavRoute.Main
            )
        )
    }

    // Runs once on entry. It loads the cue file for this docent and voice, clears the pause flag
    // so playback starts unpaused, and stops any speech still running.
    LaunchedEffect(Unit) {
        val vttFileName =
            ROBOT_RES_PATH + "/docent/${language}/${voiceType.value.lowercase(Locale.getDefault())}/vtt/docent-normal-play_${language}_${nowPlayingDocentInfo.value.docentId}.vtt"
        vttMgr.readFile(vttFileName)
        sharedViewModel.setDocentPauseValue(false)
        // The volume is saved only when no previous docent exists, so a chain of docents restores
        // the volume from before the first one.
        if(!docentVM.hasPreviousDocent()){
            docentVM.setDocentOriginalVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        }
        Timber.i("DocentService ViewModel : ${docentVM}")
        sharedViewModel.stopSpeak()
    }

    // Polls the playback position once a second and applies the face for it
    LaunchedEffect(current.intValue, positionUpdate.value) {
        // Nothing is read after completion or while paused, so current and the bar stay at their
        // last value.
        if (!isVideoComplete.value) {
            if (view.isPlaying) {
                current.intValue = view.currentPosition
                // The face is looked up by the current position. An empty result leaves the
                // present emotion unchanged.
                vttMgr.changeFace(view.currentPosition).let { data ->
                    if (data != "") {
                        sharedViewModel.setEmotionData(data)
                    }
                }

            }
        }
        // After the delay, flipping positionUpdate changes a key and relaunches the effect. This
        // makes it repeat for as long as the composable stays on screen.
        delay(1000)
        positionUpdate.value = !positionUpdate.value
    }

    DisposableEffect(Unit) {
        onDispose {
            // Cleanup of shared state is handed to exhibitsDonatedPlayOnDispose when this screen
            // leaves composition.
            exhibitsDonatedPlayOnDispose(
                sharedViewModel = sharedViewModel,
            )
        }
    }

    Column(
        modifier = Modifier
            .pointerInput(Unit) {
                // Every pointer event on the whole screen passes through touchTimeFromPointer with
                // the touchTime counter.
                awaitPointerEventScope {
                    touchTimeFromPointer(touchTime)
                }
            }

    ) {
        GnB(
            modifier = zIndexModifier
                .zIndex(2f)
                .background(color = background1)
        )
        Box(
            modifier = if (store.value.uiZoom.isEnable) {
                // While zoom is on, clipToBounds keeps the scaled content inside this box so it
                // cannot draw over GnB.
                zIndexModifier.fillMaxSize().clipToBounds()
            } else {
                zIndexModifier.fillMaxSize()
            }
        ) {
            Box(
                modifier = if (store.value.uiZoom.isEnable) {
                    // uiZoomMgr already contains fillMaxSize and zIndex, so only the background is
                    // added here.
                    uiZoomMgr.background(color = background1)
                } else {
                    zIndexModifier
                        .fillMaxSize()
                        .background(color = background1)
                },
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Its onFinish parameter gets restoreVolume, and its onCompletion parameter
                    // gets the local onFinish lambda.
                    ExhibitsDonatedPlayContent(
                        docentId = nowPlayingDocentInfo.value.docentId,
                        audioManager = audioManager,
                        onPlayClick = toggleDocentPlay,
                        onPauseClick = toggleDocentPlay,
                        onFinish = restoreVolume,
                        onCompletion = onFinish
                    )
                    Box {
                        AndroidView(
                            factory = {
                                view.apply {
                                    // The factory runs only once, so the view keeps the path that
                                    // was current when it was created.
                                    setVideoPath(path.value)

                                    // Prepared sets duration, in milliseconds, for the progress
                                    // bar and starts playback straight away.
                                    setOnPreparedListener {
                                        duration.intValue = it.duration
                                        it.start()
                                    }
                                    // Sets the flag before calling onFinish, so the standby timer,
                                    // the replay overlay and the pause gate all see the finished
                                    // state.
                                    setOnCompletionListener {
                                        isVideoComplete.value = true
                                        it.pause()
                                        onFinish()
                                    }
                                }
                            },
                            modifier = Modifier
                                .width(1080.hdp)
                                .height(1500.hdp),
                            update = {
                                try {
                                    // Update runs again on recomposition, for example when
                                    // isDocentPause changes. Skipping it after completion stops a
                                    // recomposition from restarting a finished video.
                                    if (!isVideoComplete.value) {
                                        if (store.value.isDocentPause) {
                                            it.pause()
                                        } else {
                                            it.start()
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Player state errors raised by pause or start are printed and
                                    // do not end composition.
                                    e.printStackTrace()
                                }
                            }
                        )
                        // The replay button covers the video area only after the video has
                        // completed.
                        if (isVideoComplete.value) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Box(
                                    modifier = Modifier.clip(CircleShape).clickable {
                                        // Rewinds and restarts the shared player, clears
                                        // completion (which cancels the pending standby timer) and
                                        // stops speech left from onFinish.
                                        if (isVideoComplete.value) {
                                            sharedViewModel.stopSpeak()
                                            view.seekTo(0)
                                            view.start()
                                            isVideoComplete.value = false
                                            // Restarts the polling effect at once instead of
                                            // waiting out the delay already running.
                                            positionUpdate.value = !positionUpdate.value
                                            // ExhibitsDonatedPlayBack restarts its own player when
                                            // sharedViewModel.replayRequested becomes true.
                                            sharedViewModel.requestReplay()
                                        }
                                    }
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.exhibit_replay),
                                        contentDescription = "다시 듣기",
                                        modifier = Modifier.size(144.hdp)
                                    )
                                }
                            }
                        }

                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 10.dp)
                                .zIndex(2f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            DocentNormalProgressBar(
                                progress = if (duration.intValue != 0) {
                                    // For example, 30000 ms played of 120000 ms gives 0.25.
                                    current.intValue / duration.intValue.toFloat()
                                } else {
                                    0f
                                }
                            )
                        }
                    }
                }
            }
        }

    }
}

/**
 * A second player for the same docent video. It keeps its own position and completion state and
 * takes the view models as parameters.
 */
@Composable
fun ExhibitsDonatedPlayBack(
    sharedViewModel: SharedViewModel,
    docentVM: DocentViewModel
) {
    val context = LocalContext.current
    val store = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val voiceType = docentVM.voiceType.collectAsStateWithLifecycle()
    val nowPlayingDocentInfo = docentVM.nowPlayingDocentInfo.collectAsStateWithLifecycle()
    val replayRequested = sharedViewModel.replayRequested.collectAsStateWithLifecycle()
    val view = remember { VideoView(context) }
    val current = remember { mutableIntStateOf(0) }
    val duration = remember { mutableIntStateOf(0) }
    val positionUpdate = remember { mutableStateOf(false) }
    val isVideoComplete = remember { mutableStateOf(false) }
    // Resource folders use "ch" and "jp" for Chinese and Japanese
    var language = store.value.language
    if (language == "zh") {
        language = "ch"
    } else if (language == "ja") {
        language = "jp"
    }
    val vttMgr = remember { VTTMgr() }
    val path = remember(nowPlayingDocentInfo.value) {
        mutableStateOf(
            ROBOT_RES_PATH + "/docent/${language}/${voiceType.value.lowercase(Locale.getDefault())}/docent-play_" + nowPlayingDocentInfo.value.docentId + ".mp4"
        )
    }

    // When the flag is true the video is rewound, restarted and marked not complete, then
    // resetReplay is called so the same request is not handled twice.
    LaunchedEffect(replayRequested.value) {
        if (replayRequested.value) {
            view.seekTo(0)
            view.start()
            isVideoComplete.value = false
            sharedViewModel.resetReplay()
        }
    }

    // When the docent changes, the path is rebuilt, the player is pointed at the new file and
    // current goes back to 0 so the bar starts from empty.
    LaunchedEffect(nowPlayingDocentInfo.value) {
        path.value = ROBOT_RES_PATH + "/docent/${language}/${voiceType.value.lowercase()}/docent-play_" + nowPlayingDocentInfo.value.docentId + ".mp4"
        view.setVideoPath(path.value)
        current.intValue = 0
    }


    // Unlike ExhibitsDonatedPlay, this start-up effect does not save the original volume.
    LaunchedEffect(Unit) {
        val vttFileName =
            ROBOT_RES_PATH + "/docent/${language}/${voiceType.value.lowercase()}/docent-play_${nowPlayingDocentInfo.value.docentId}.vtt"
        vttMgr.readFile(vttFileName)
        sharedViewModel.setDocentPauseValue(false)
        sharedViewModel.stopSpeak()
    }
    Column(
        modifier = Modifier
    ) {

        // The title comes from getTitle for the current docent id.
        ExhibitsDonatedPlayTopContent(
            showProgress = true, useUpBtn = false,
            title = getTitle(nowPlayingDocentInfo.value.docentId)
        ) { }

        BoxWithConstraints(
            contentAlignment = Alignment.Center,
            modifier = Modifier.fillMaxSize(),
        ) {
            AndroidView(
                factory = {
                    view.apply {
                        setVideoPath(path.value)
                        setOnPreparedListener {
                            duration.intValue = it.duration
                            it.start()
                        }
                        // Completion only pauses and sets the flag. Nothing here speaks, navigates
                        // or restores the volume.
                        setOnCompletionListener {
                            isVideoComplete.value = true
                            it.pause()
                        }
                    }
                },
                modifier = Modifier
                    .width(1080.hdp)
                    .height(1500.hdp)
                    .background(Color.Black),
                update = {
                    try {
                        // Same pause gate as the main player: the shared isDocentPause flag
                        // decides, and a completed video is left alone.
                        if (!isVideoComplete.value) {
                            if (store.value.isDocentPause) {
                                it.pause()
                            } else {
                                it.start()
                            }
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
                DocentNormalProgressBar(
                    progress = if (duration.intValue != 0) {
                        current.intValue / duration.intValue.toFloat()
                    } else {
                        0f
                    }
                )
            }
        }



    }
    // Polls the playback position once a second
    LaunchedEffect(current.intValue, positionUpdate.value) {
        // Works the same way as the main polling loop but without face lookups. The effect
        // relaunches itself by flipping positionUpdate after each one-second delay.
        if (!isVideoComplete.value) {
            if (view.isPlaying) {
                current.intValue = view.currentPosition
            }
        }
        delay(1000)
        positionUpdate.value = !positionUpdate.value
    }
}

@Composable
fun DocentNormalProgressBar(
    modifier: Modifier = Modifier,
    progress: Float
) {
    // One width serves both the bar and the marker position, so they stay in line.
    val pBarW = 540.dp
    Box(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterStart)
        ) {
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .width(pBarW)
                    .height(16.hdp)
                    .align(Alignment.CenterStart),
                color = Color(0xFF7FBCAD),
                backgroundColor = primary
            )
            // Shifts the marker 5 dp left so that it sits centred on the fill edge.
            Box(
                modifier = Modifier
                    .offset(x = -(5).dp)
            ) {
                // The start padding is progress times 540 dp. At 0.25 that is 135 dp, which places
                // the marker at the end of the filled part.
                Box(
                    modifier = Modifier
                        .padding(
                            start = (progress * pBarW.value).dp
                        )
                        .size(10.dp)
                        .background(Color(0xFF7FBCAD), shape = CircleShape)
                )
            }
        }
    }
}
