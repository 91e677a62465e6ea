/*
 * Plays a docent video for the current docent id by hosting an Android VideoView in Compose, with
 * a progress bar drawn over it. DocentPlay loads the matching subtitle cue file, saves the music
 * stream volume and later restores it, and changes face emotions from cue timestamps. When the
 * video completes, it hands off to onVideoFinish. DocentPlayBack plays the same file muted and
 * does nothing on completion. Both screens pause or start the view from the store's isDocentPause
 * flag, and both poll the playback position about once a second through a LaunchedEffect that
 * relaunches itself by flipping a boolean key.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.data.VTTMgr
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import kotlinx.coroutines.delay
import timber.log.Timber
import unnamed.hdp

/**
 * Main playback screen: plays with sound, follows VTT face cues and runs the finish flow once the
 * video ends.
 */
@Composable
fun DocentPlay() {
    val mainVM = LocalMainViewModel.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val appState = mainVM.store.stateFlow.collectAsStateWithLifecycle()
    // Remembered so the cue file read by the first effect stays loaded for the polling effect.
    val vttMgr = remember { VTTMgr() }
    // One VideoView instance survives recompositions, so the factory, update block and polling
    // effect all act on the same player.
    val videoView = remember { VideoView(context) }
    // Holds no meaning of its own; it is only an effect key that the polling loop flips to restart
    // itself.
    val positionUpdate = remember { mutableStateOf(false) }
    val docentId = mainVM.docentId
    val docentType = remember { mainVM.docentType }
    val docentClass = remember { mainVM.docentClass }
    val docentVoice = remember { mainVM.docentVoice }
    val curPos = remember { mutableIntStateOf(0) }
    val duration = remember { mutableIntStateOf(0) }
    // Set by the completion listener so the polling effect stops reading the view after
    // stopPlayback.
    val isVideoComplete = remember { mutableStateOf(false) }

    // AudioManager 초기화
    val audioManager = LocalContext.current.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // 도슨트 재생/일시정지 로직
    fun toggleDocentPlay() {
        // Only flips the store flag; the AndroidView update block reads it and calls pause or
        // start on the view.
        mainVM.setDocentPauseValue(!appState.value.isDocentPause)
    }

    // 원래 볼륨으로 복원 로직
    fun restoreVolume() {
        // Reads the level saved by the first LaunchedEffect, which stores it only when
        // previousDocentScheduleId() is null.
        val originalVolume = mainVM.docentOriginalVolume.intValue
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0)
        Timber.i("원래 볼륨으로 변경 : $originalVolume")
    }

    // 비디오 끝나면 실행
    val onFinish = {
        onVideoFinish(mainVM, docentType.value, docentClass.value, ::restoreVolume, coroutineScope)
    }

    // Maps language codes to resource folder names: "zh" becomes "ch" and "ja" becomes "jp", and
    // any other code passes through unchanged. With "ja" and id 3, the path ends in
    // "/docent/jp/docent-play_3.mp4".
    val lang = when (appState.value.language) {
        "zh" -> "ch"
        "ja" -> "jp"
        else -> appState.value.language
    }
    val videoPath = "$ROBOT_RES_PATH/docent/$lang/docent-play_${docentId.value}.mp4"

    // Runs once on entry. It loads the matching cue file and clears the pause flag so the update
    // block starts playback. It saves the current volume only when previousDocentScheduleId() is
    // null; otherwise the earlier saved value is kept. It then stops speech.
    LaunchedEffect(Unit) {
        vttMgr.readFile("$ROBOT_RES_PATH/docent/$lang/vtt/docent-play_${docentId.value}.vtt")
        mainVM.setDocentPauseValue(false)
        // 초기화할 때 원래 볼륨값 저장
        if(mainVM.previousDocentScheduleId() == null){
            mainVM.setDocentOriginalVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        }
        mainVM.stopSpeak()
    }

    // Keyed on curPos and positionUpdate. After the one-second delay, the flip changes a key, so
    // Compose cancels this effect and launches it again. This repeats roughly every second while
    // the screen is composed.
    LaunchedEffect(curPos.intValue, positionUpdate.value) {
        if (!isVideoComplete.value && videoView.isPlaying) {
            curPos.intValue = videoView.currentPosition
            val faceTag = vttMgr.changeFace(videoView.currentPosition)
            // An empty tag is skipped, so the emotion changes only when the cue lookup returns a
            // tag for this position.
            if (faceTag != "") mainVM.setEmotionData(faceTag)
        }
        delay(1000)
        positionUpdate.value = !positionUpdate.value
    }

    Column {
        // 화면(조작하는) 밑에 UI
        DocentPlayContent(
            id = docentId.value,
            audioManager = audioManager,
            onPopup = { toggleDocentPlay() },
            onPopupClickedNegative = { toggleDocentPlay() },
            onPopupClickedPositive = { restoreVolume() }
        )
        // 도슨트 재생 중
        Box {
            // The factory configures the remembered view once. The update block runs again
            // whenever state it reads, here appState, changes.
            AndroidView(
                factory = {
                    videoView.apply {
                        setVideoPath(videoPath)
                        // Duration is captured here. Until the player is prepared, duration stays
                        // 0 and the bar shows 0.
                        setOnPreparedListener { mediaPlayer ->
                            duration.intValue = mediaPlayer.duration
                            mediaPlayer.start() // 첫 시작 시 재생 시작
                        }

                        // The flag is set before stopPlayback() so the polling effect stops using
                        // videoView. onFinish then runs restoreVolume and the follow-up steps.
                        setOnCompletionListener { mediaPlayer ->
                            isVideoComplete.value = true
                            videoView.stopPlayback()
                            onFinish()
                        }
                    }
                },
                update = {
                    try {
                        // start() is also called on recompositions while the video is already
                        // playing. Exceptions from the view are caught and printed instead of
                        // propagating out of composition.
                        if (appState.value.isDocentPause) {
                            it.pause()
                        } else {
                            it.start()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                modifier = Modifier.width(1080.hdp).height(1500.hdp)
            )
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = 10.dp).zIndex(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // For example, curPos 30000 ms and duration 120000 ms give 0.25. Converting
                // duration with toFloat avoids integer division, which would give 0.
                DocentNormalProgressBar(
                    progress = if(duration.intValue != 0){
                        curPos.intValue/duration.intValue.toFloat()
                    }else 0f
                )
            }
        }
    }
}

/**
 * Silent replay of the docent video with a title bar. It reloads when docentId changes and has no
 * cue, volume or finish handling.
 */
@Composable
fun DocentPlayBack(mainVM: MainViewModel) {
    val context = LocalContext.current
    val appState = mainVM.store.stateFlow.collectAsStateWithLifecycle()
    val docentId = mainVM.docentId
    val docentVoice = remember { mainVM.docentVoice }
    val videoView = remember { VideoView(context) }
    val curPos = remember { mutableIntStateOf(0) }
    val duration = remember { mutableIntStateOf(0) }
    val positionUpdate = remember { mutableStateOf(false) }
    val isVideoComplete = remember { mutableStateOf(false) }
    val lang = when (appState.value.language) {
        "zh" -> "ch"
        "ja" -> "jp"
        else -> appState.value.language
    }
    // Kept in state so the effect below can rebuild it for a new id. lang is taken from the
    // current composition.
    val videoPath = remember {
        mutableStateOf("$ROBOT_RES_PATH/docent/${lang}/docent-play_${docentId.value}.mp4")
    }

    // Runs on first composition and on every id change. It points the view at the new file and
    // resets curPos to 0 so the bar restarts from the left.
    LaunchedEffect(docentId.value) {
        // docentId가 변경되면 videoPath 업데이트
        videoPath.value = "$ROBOT_RES_PATH/docent/${lang}/docent-play_${docentId.value}.mp4"
        videoView.setVideoPath(videoPath.value)
        curPos.intValue = 0 // 재생 위치 초기화
    }

    Column {
        // 화면(조작하는) 밑에 UI
        DocentPlayTopContent(btnEnable = false, title = getTitle(mainVM.docentId.value)){}
        // 도슨트 재생 중
        BoxWithConstraints(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            AndroidView(
                factory = {
                    videoView.apply {
                        // A fixed 1080 by 1500 pixel layout is set on the view itself, in addition
                        // to the hdp size in the modifier.
                        layoutParams = ViewGroup.LayoutParams(1080, 1500)
                        setVideoPath(videoPath.value)
                        setOnPreparedListener { mediaPlayer ->
                            duration.intValue = mediaPlayer.duration
                            // Zero volume on both channels keeps this playback silent, whatever
                            // the stream volume is.
                            mediaPlayer.setVolume(0f, 0f)
                            mediaPlayer.start() // 첫 시작 시 재생 시작
                        }
                        setOnCompletionListener {

                        }
                    }
                },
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
                },
                modifier = Modifier.width(1080.hdp).height(1500.hdp).background(Color.Black)
            )
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = 10.dp).zIndex(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DocentNormalProgressBar(
                    progress = if(duration.intValue != 0){
                        curPos.intValue/duration.intValue.toFloat()
                    }else 0f
                )
            }
        }
    }

    // Same self-relaunching once-a-second poll as in DocentPlay, but it only updates the position.
    LaunchedEffect(curPos.intValue, positionUpdate.value) {
        if (!isVideoComplete.value && videoView.isPlaying) {
            curPos.intValue = videoView.currentPosition
        }
        delay(1000)
        positionUpdate.value = !positionUpdate.value
    }
}

/**
 * Draws a 540 dp bar and a 10 dp dot. The dot's start padding is progress times 540 dp, so
 * progress 0.5 puts it 270 dp in. The dot is then shifted 5 dp left so its centre sits on that
 * point.
 */
@Composable
private fun DocentNormalProgressBar(modifier: Modifier = Modifier, progress: Float) {
    // LinearProgressIndicator와 동일한 너비
    val parentWidth = 540.dp

    Box(
        modifier = modifier
    ) {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterStart)
        ) {
            // The width is set to parentWidth so the bar's filled end and the dot use the same
            // scale.
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .width(parentWidth) // 명시적으로 너비 설정
                    .height(16.hdp)
                    .align(Alignment.CenterStart),
                color = primary,
                backgroundColor = background2
            )
            // 원형 미니 프로그레스 바
            Box(
                modifier = Modifier.offset(x = (-5).dp)
            ) {
                // Progress is not clamped here, so a value above 1 would place the dot past the
                // end of the bar.
                Box(
                    modifier = Modifier
                        .padding(start = (progress * parentWidth))
                        .size(10.dp)
                        .background(primary, CircleShape)
                )
            }

        }
    }
}
