/*
 * Builds the top bar of a content-player screen: a title that shrinks to fit, next to a volume
 * control for the music stream that restores the original volume when it leaves the screen.
 * ExhibitsDonatedPlayContent checks once whether another docent follows, picks the title from the
 * id through getTitle, and sends every button press to the single onPopup callback.
 * ExhibitsDonatedPlayTopContent lays out the title and VolumeStage. Both VolumeButton instances
 * inside VolumeStage share one remembered volume state. The private helpers read DocentViewModel
 * flows and ask SharedViewModel to end the video.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.content.Context
import android.media.AudioManager
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.admin.VolumeButton
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.getHdp
import unnamed.getHsp

/**
 * 전시 엑자비션 도네이트 콘텐츠 플레이어 타입의 콘텐츠 영역
 */
@Composable
fun ExhibitsDonatedPlayContent(
    btnEnd: Boolean = false,
    id: String = "0",
    audioManager: AudioManager,
    onPopup: () -> Unit = {},
    onPopupClickedNegative: () -> Unit = {},
    onPopupClickedPositive: () -> Unit = {},
    onVideoFinish: () -> Unit = {}
) {
    val sharedViewModel = localSharedViewModel.current
    val docentViewModel: DocentViewModel = hiltViewModel()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Starts false, so the skip state is off for the first frame until the LaunchedEffect below
    // replaces it with the view model's answer.
    var isSkippable by remember { mutableStateOf(false) }
    val robotType by sharedViewModel.robotType.collectAsStateWithLifecycle()
    // The Unit key runs hasNextDocent once when this content enters composition, not on each
    // recomposition, so a later change in the docent queue is not picked up here.
    LaunchedEffect(Unit) {
        isSkippable = docentViewModel.hasNextDocent()
    }
    var remainTime by remember { mutableIntStateOf(300) }
    // Pause, skip and exit all call the same onPopup, each wrapped by withSound with the current
    // context. The caller's popup decides what each press leads to.
    ExhibitsDonatedPlayTopContent(
        btnEnd = btnEnd,
        btnEnable = true,
        title = getTitle(id),
        isSkippable = isSkippable,
        onClickPauseButton = { onPopup() }.withSound(context),
        onClickSkipButton = { onPopup() }.withSound(context),
        onClickExitButton = { onPopup() }.withSound(context)
    )
}
/**
 * Launches a coroutine on the given scope that asks isBeamProjectPlaying first. Only when it
 * reports true does it call SharedViewModel.endVideo, so the video end runs as a coroutine and not
 * on the caller's thread.
 */
private fun endBeamProject(
    scope: CoroutineScope,
    btnEnd: Boolean,
    docentViewModel: DocentViewModel,
    sharedViewModel: SharedViewModel
) {
    scope.launch {
        if (isBeamProjectPlaying(btnEnd, docentViewModel)) {
            sharedViewModel.endVideo()
        }
    }
}
/**
 * Reads the drive mode and the now-playing docent only when btnEnd is true. When btnEnd is false,
 * no flow is read and the result is false.
 */
private suspend fun isBeamProjectPlaying(btnEnd: Boolean, docentViewModel: DocentViewModel): Boolean {
    var isBeamProjectPlaying = false
    if (btnEnd) {
        // Any drive mode other than MOVING gives false. While MOVING, the answer is true only
        // when the first emitted now-playing docentId equals "1".
        isBeamProjectPlaying = if (docentViewModel.driveMode.first() != DocentDriveMode.MOVING) {
            false
        } else {
            docentViewModel.nowPlayingDocentInfo.first().docentId == "1"
        }
    }
    return isBeamProjectPlaying
}
@CLOiPreviews
@Composable
fun ExhibitsDonatedPlayTopContent(
    isBackScreen: Boolean = false,
    btnEnd: Boolean = false,
    btnEnable: Boolean = true,
    title: String = stringResource(id = R.string.exhibit_docent_play_x7),
    isSkippable: Boolean = true,
    onClickPauseButton: () -> Unit = {},
    onClickSkipButton: () -> Unit = {},
    onClickExitButton: () -> Unit = {}
) {
    // isBackScreen moves the whole bar down, with a top padding of 196 instead of 34. zIndex 2f
    // draws the bar above siblings in the same parent.
    Column(
        modifier = Modifier
            .background(
                background1
            )
            .padding(
                start = getHdp(60),
                top = getHdp(if (isBackScreen) 196 else 34),
                end = getHdp(44),
                bottom = getHdp(68)
            )
            .fillMaxWidth()
            .zIndex(2f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // 문서 제목
            AutoSizeText(
                text = title,
                modifier = Modifier
                    .wrapContentHeight(
                        align = Alignment.CenterVertically
                    )
                    .width(
                        width = (if (!btnEnd && btnEnable) {
                            // The title gets 717 units when btnEnd is false and btnEnable is true.
                            // Any other combination widens it to 800. AutoSizeText then fits the
                            // text between 25 and 56 sp in at most two lines.
                            getHdp(717)
                        } else {
                            getHdp(800)
                        })
                    ),
                fontSize = getHsp(25),
                maxFontSize = getHsp(56),
                style = typoExtra(56),
                maxLines = 2
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // On the back screen the inner row stays empty, so no volume control is shown
                // there.
                if (isBackScreen) return@Row
                VolumeStage()
            }
        }
    }
}

/**
 * A pill button at least 240 wide and 96 high, with a white background and corners of radius 16.
 * Its label is always the exhibit_docent_play_b1 string, whatever image is passed, and a tap plays
 * the click sound through soundClickable.
 */
@CLOiPreviews
@Composable
fun DocentPlayControlButton(
    onClickButton: () -> Unit = {},
    image: Painter = painterResource(id = R.drawable.docent_exit_icon),
    imageDescription: String = ""
) {
    Row(
        modifier = Modifier
            .height(
                height = getHdp(96)
            )
            .defaultMinSize(
                minWidth = getHdp(240)
            )
            .background(
                color = pureWhite,
                shape = RoundedCornerShape(
                    getHdp(16)
                )
            )
            .soundClickable(onClick = { onClickButton() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Image(
            painter = image,
            contentDescription = imageDescription
        )
        Spacer(modifier = Modifier.width(getHdp(12)))
        // The 12-unit spacer above keeps the icon and the label apart. Long labels wrap to a
        // second line at most.
        androidx.compose.material.Text(
            text = stringResource(id = R.string.exhibit_docent_play_b1),
            modifier = Modifier.padding(
                horizontal = getHdp(8)
            ),
            maxLines = 2,
            style = typoExtra(32)
        )
    }
}

/**
 * Shows the music-stream volume between two VolumeButtons. It keeps the level it found on entry so
 * it can restore that level on exit.
 */
@CLOiPreviews
@Composable
fun VolumeStage() {
    val context = LocalContext.current
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    // This state is seeded once from the level read at first composition. It is then passed by
    // reference to both VolumeButtons, which can change it.
    val currentVolume = remember { mutableIntStateOf(volumeLevel) }
    // Maps the stream step to a display percentage. Step 15 gives 100, step 10 gives 100 - 5*5 =
    // 75, step 1 gives 30, and step 0 is shown as 0.
    val volume = if (currentVolume.intValue > 0) 100 - (15 - currentVolume.intValue) * 5 else 0
    // Remembered separately so the level to restore stays the entry value even after the buttons
    // change the stream.
    val initialVolume = remember {
        audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
    
    // Compose 실행 시점 로깅
    LaunchedEffect(Unit) {
        Timber.d("🎧 페이지 진입 - 원래 볼륨: $volumeLevel $currentVolume $volume")
    }
    
    // 화면 종료 시 진입 전 볼륨으로 복원
    DisposableEffect(Unit) {
        onDispose {
            // Flags 0 set the volume back without showing the system volume UI. It runs when
            // VolumeStage leaves composition.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initialVolume, 0)
        }
    }
    Row(
        modifier = Modifier
            .size(getHdp(243), getHdp(88))
            .clip(CircleShape)
            .background(pureWhite),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.width(getHdp(8)))
        // The first button receives false and the second receives true. Both use the same up and
        // down drawables and the same shared state.
        VolumeButton(
            audioManager,
            currentVolume,
            false,
            R.drawable.docent_volume_up,
            R.drawable.docent_volume_down
        )
        // A fixed width of 99 keeps the buttons in place as the number changes between one and
        // three digits.
        androidx.compose.material.Text(
            text = volume.toString(),
            modifier = Modifier
                .width(getHdp(99))
                .align(Alignment.CenterVertically),
            style = typoHeading(28).copy(textAlign = TextAlign.Center)
        )
        VolumeButton(
            audioManager,
            currentVolume,
            true,
            R.drawable.docent_volume_up,
            R.drawable.docent_volume_down
        )
        Spacer(modifier = Modifier.width(getHdp(8)))
    }
}

/**
 * Any id other than "3", "5" or "7" falls back to the same title as "2". For example, "0", which
 * is the default id of ExhibitsDonatedPlayContent, shows the b5 title.
 */
@Composable
fun getTitle(id: String): String {
    return when (id) {
        "2" -> stringResource(R.string.exhibit_room_2f_b5)
        "3" -> stringResource(R.string.exhibit_room_2f_b6)
        "5" -> stringResource(R.string.exhibit_room_2f_b7)
        "7" -> stringResource(R.string.exhibit_room_2f_b8)
        else -> stringResource(R.string.exhibit_room_2f_b5) // 기본값
    }
}

/**
 * Only launches a coroutine on the given scope that writes a debug log under the tag "if". None of
 * the other parameters are read.
 */
fun onVideoFinish(
    sharedViewModel: SharedViewModel,
    docentViewModel: DocentViewModel,
    scope: CoroutineScope,
    restoreVolume: () -> Unit,
    robotType: RobotType
) {
    scope.launch {
        Log.d("if", "\uc544\uc544\uc544\u314f\u3147\uc544\u314f\uc544\uc544\uc544\uc544\uc544\uc544\uc544\uc544\u314f\uc544\uc559===============================================================")
    }
}
