/*
 * Builds the docent playback screen's header and its pause, skip and exit popups, and decides what
 * happens when a docent video ends. DocentPlayContent keeps one dialog state, a pair of a visible
 * flag and a popup type. The header's exit button sets that state, and each popup's buttons clear
 * it, call the caller's lambdas and send navigation events through SharedViewModel.
 * DocentPlayTopContent draws the background, the close button, the title and VolumeStage, which
 * reads the media stream volume and shares one state with two VolumeButtons. onVideoFinish runs
 * outside composition on a caller-supplied scope. It either switches to the next docent and waits
 * for the play state to reflect it, or restores the volume and navigates away.
 */
package com.lge.support.fifth.application.feature.docent

import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.QrAreaDocent
import com.lge.support.fifth.application.ui.component.admin.VolumeButton
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import unnamed.getHdp
import unnamed.getHsp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * 도슨트 재생 화면의 콘텐츠를 구성하는 컴포저블.
 * 상단 헤더(종료 버튼, 볼륨 조절 포함)와 재생 중지/건너뛰기/종료 팝업을 표시합니다.
 *
 * @param btnEnd 버튼 종료 상태. true일 경우 상단의 볼륨, 종료 버튼을 숨깁니다.
 * @param id 현재 표시 중인 도슨트 또는 전시관의 ID. 타이틀 표시에 사용됩니다.
 * @param audioManager [AudioManager] 인스턴스.
 * @param onPopup 종료 버튼을 눌러 종료 팝업을 띄울 때 호출될 콜백.
 * @param onPopupClickedNegative 팝업을 닫는 응답을 했을 때 호출될 콜백.
 * @param onPopupClickedPositive 팝업에서 긍정적인 응답을 했거나 재생 중지 팝업이 자동 종료될 때 호출될 콜백.
 * @param onVideoFinish 비디오 재생 종료 콜백.
 */
@Composable
fun DocentPlayContent(
    btnEnd: Boolean = false,
    id: String = "0",
    audioManager: AudioManager,
    onPopup: () -> Unit = {},
    onPopupClickedNegative: () -> Unit = {},
    onPopupClickedPositive: () -> Unit = {},
    onVideoFinish: () -> Unit = {}
) {

    // The shared view model comes from a composition local and is the only channel used here to
    // emit navigation events.
    val sharedViewModel = LocalSharedViewModel.current
    val docentViewModel: DocentViewModel = hiltViewModel()
    // This scope is tied to this composable, so coroutines launched from the exit popup's buttons
    // are cancelled if the content leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // 팝업 버튼 가능 상태 변수
    var isSkippable by remember { mutableStateOf(false) }

    // The key is Unit, so the query runs only once each time this content enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        isSkippable = docentViewModel.hasNextDocent()
    }

    val robot by sharedViewModel.robotType.collectAsStateWithLifecycle()

    // The state is a pair of (visible, type), destructured into a value and a setter. Hiding a
    // popup writes Pair(false, dialog.second), which keeps the last type while clearing the flag.
    val (dialog, setDialog) = remember { mutableStateOf(Pair(false, PopUpType.PausePopUp)) }


    // 팝업 자동 종료 로직
    var timer by remember { mutableIntStateOf(300) }

    // The effect is keyed only on visibility, so it restarts whenever a popup opens or closes, and
    // the previous coroutine is cancelled inside its delay. The countdown loop runs only while a
    // PausePopUp is visible. For example, 300 one-second ticks, about five minutes, drive the
    // timer to 0. If the popup closes first, the restarted effect skips the loop and resets the
    // timer to 300. Opening an ExitPopUp also restarts the effect but only resets the timer.
    LaunchedEffect(dialog.first) {
        while (dialog.first && dialog.second == PopUpType.PausePopUp && timer > 0) {
            delay(1.seconds)
            timer--
        }

        // The timer reaches 0 only after a full uninterrupted countdown. When it does, the popup
        // is treated as accepted: the positive callback runs, the popup is hidden and a two-route
        // navigation event is sent.
        if (timer <= 0) {
            onPopupClickedPositive()
            setDialog(Pair(false, PopUpType.PausePopUp))
            sharedViewModel.receiveEvent(Event.NavigateByName("exhibit-docent-2f", NavRoute.Main.route))
        } else {
            timer = 300
        }
    }


    // 팝업 종류에 따라 분기
    if (dialog.first) {
        // Any other PopUpType value falls through to the empty else branch and shows nothing.
        when (dialog.second) {
            PopUpType.PausePopUp -> {  // 팝업 노출 상태의 재생 중지 팝업
                // In the pause popup only the right button gets a handler, which calls the
                // negative callback and hides the popup. The left button keeps DocentPopUp's
                // default.
                DocentPopUp(
                    {},
                    false,
                    title = stringResource(R.string.exhibit_docent_play_x16),
                    content = { DocentPopupContent() },
                    leftBtnName = stringResource(R.string.exhibit_docent_play_b1),
                    rightBtnName = stringResource(R.string.exhibit_docent_play_b2),
                    onRightClick = {
                        onPopupClickedNegative()
                        setDialog(Pair(false, dialog.second))
                    }.withSound(context = context)
                )
            }

            // In the skip popup, the left button calls the negative callback and hides the popup.
            // The right button hides it and navigates to Main without calling the positive
            // callback.
            PopUpType.SkipPopUp -> {  // 건너 뛰기 팝업
                DocentPopUp(
                    {},
                    false,
                    title = stringResource(R.string.exhibit_docent_play_x16),
                    content = { DocentSkipPopupContent() },
                    leftBtnName = stringResource(R.string.exhibit_docent_play_b1),
                    rightBtnName = stringResource(R.string.exhibit_docent_play_b2),
                    onLeftClick = {
                        onPopupClickedNegative()
                        setDialog(Pair(false, dialog.second))
                    }.withSound(context = context),
                    onRightClick = {
                        setDialog(Pair(false, dialog.second))
                        sharedViewModel.receiveEvent(Event.Navigate(NavRoute.Main))
                    }.withSound(context = context)

                )
            }

            // The exit popup's handlers are not wrapped with withSound, unlike the other popups.
            // Each handler runs inside a coroutine launched on the composition scope.
            PopUpType.ExitPopUp -> {  // 정상 팝업
                DocentPopUp(
                    {},
                    false,
                    title = stringResource(R.string.exhibit_docent_play_x16),
                    content = { DocentPopupContent() },
                    leftBtnName = stringResource(R.string.exhibit_docent_play_b1),
                    rightBtnName = stringResource(R.string.exhibit_docent_play_b2),
                    onLeftClick = {
                        coroutineScope.launch {
                            // The negative callback runs before the popup is hidden.
                            onPopupClickedNegative()
                            setDialog(Pair(false, dialog.second))
                        }
                    },
                    onRightClick = {
                        coroutineScope.launch {
                            // The order is callback, then hide, then navigate to Main. The
                            // caller's positive callback therefore completes before the navigation
                            // event is emitted.
                            onPopupClickedPositive()
                            setDialog(Pair(false, dialog.second))
                            sharedViewModel.receiveEvent(
                                Event.Navigate(
                                    NavRoute.Main
                                )
                            )
                        }
                    }
                )
            }

            else -> {}
        }
    }

    // Ids with no entry in getTitle produce an empty title.
    val title = getTitle(id)
    // QR is always off here and buttons are enabled, so only btnEnd can hide the close and volume
    // controls. The exit handler first notifies the caller through onPopup, then opens the
    // ExitPopUp.
    DocentPlayTopContent(
        qrEnable = false,
        btnEnd = btnEnd,
        btnEnable = true,
        title = title,
        onClickExitButton = {
            onPopup()
            setDialog(Pair(true, PopUpType.ExitPopUp))
        }.withSound(context = context)
    )
}

/**
 * 도슨트 재생 화면의 상단 콘텐츠.
 * 종료 버튼, 볼륨 조절 UI, (선택적으로) QR 코드 영역, 현재 도슨트 제목을 포함합니다.
 *
 * @param qrEnable QR 코드 영역 활성화 여부.
 * @param btnEnd 버튼 종료 상태. true일 경우 일부 버튼(볼륨, 종료)을 숨깁니다.
 * @param btnEnable 버튼 활성화 여부. false일 경우 모든 버튼(볼륨, 종료)을 숨깁니다.
 * @param title 현재 재생 중인 도슨트의 제목.
 * @param onClickExitButton 상단 종료 버튼 클릭 시 호출될 콜백.
 */
@CLOiPreviews
@Composable
fun DocentPlayTopContent(
    qrEnable: Boolean = true,
    btnEnd: Boolean = false,
    btnEnable: Boolean = true,
    title: String = stringResource(R.string.exhibit_docent_play_x7),
    onClickExitButton: () -> Unit = {}
) {
    // The header is fixed at getHdp(404) high. zIndex(2f) draws it above lower-z siblings in the
    // same parent.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(getHdp(404))
            .zIndex(2f)
    ) {
        // The Image is declared first in the Box, so it is drawn beneath the Column and acts as a
        // cropped background of the same height.
        Image(
            painter = painterResource(id = R.drawable.exhibit_room_background),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(getHdp(404)),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.padding(
                horizontal = getHdp(60)
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(getHdp(48))
        ) {
            // QR, 버튼 영역
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getHdp(160)), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The QR area appears only when qrEnable is true. With SpaceBetween, the QR sits
                // at the start and the close button at the end.
                if (qrEnable) {
                    QrAreaDocent(
                    )
                }

                // The close button needs both btnEnd false and btnEnable true. clip comes before
                // background and clickable, so the dim tint and the touch feedback are circular.
                if (!btnEnd && btnEnable) {
                    Row(
                        modifier = Modifier
                            .size(getHdp(72))
                            .clip(shape = CircleShape)
                            .background(
                                color = pureBlack.copy(0.1f)
                            )
                            .clickable { onClickExitButton() },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close_white),
                            contentDescription = "close button",
                            modifier = Modifier.size(getHdp(32))
                        )
                    }
                }
            }


            // 제목, 볼륨 영역
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getHdp(244)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The title can wrap to at most three lines inside a fixed getHdp(610) width.
                // AutoSizeText receives a base size of getHsp(40).
                AutoSizeText(
                    text = title,
                    modifier = Modifier
                        .wrapContentHeight(Alignment.CenterVertically)
                        .width(if (!btnEnd && btnEnable) getHdp(610) else getHdp(610)),
                    fontSize = getHsp(40),
                    maxLines = 3,
                    style = typoHeading(
                        40
                    )
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(getHdp(12)),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                ) {

                    // This uses the same condition as the close button, so the volume icon and
                    // VolumeStage show and hide together with it.
                    if (!btnEnd && btnEnable) {
                        Image(
                            painter = painterResource(id = R.drawable.docent_play_sound),
                            contentDescription = null,
                        )

                        // 볼륨 조절 UI
                        VolumeStage()
                    }


                }
            }
        }
    }
}

/**
 * 도슨트 재생 화면의 조작 버튼.
 *
 * @param onClickButton 버튼 클릭 시 호출될 콜백
 * @param painter 버튼에 표시될 이미지
 * @param imageDescription 이미지 설명
 */
@CLOiPreviews
@Composable
fun DocentPlayControlButton(
    onClickButton: () -> Unit = {},
    painter: Painter = painterResource(id = R.drawable.docent_exit_icon),
    imageDescription: String = ""
) {
    // The button is getHdp(96) tall and at least getHdp(240) wide, and it grows with its content.
    // The label is always the same string resource, whatever painter is passed.
    Row(
        modifier = Modifier
            .height(getHdp(96))
            .defaultMinSize(
                minWidth = getHdp(240)
            )
            .background(
                color = pureWhite,
                shape = RoundedCornerShape(getHdp(16))
            )
            .clickable { onClickButton() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The second positional argument is the image's contentDescription.
        Image(painter = painter, imageDescription)
        Spacer(modifier = Modifier.width(getHdp(12)))
        Text(
            modifier = Modifier.padding(horizontal = getHdp(8)),
            text = stringResource(R.string.exhibit_docent_play_b1),
            maxLines = 2,
            style = typoExtra(
                32
            )
        )
    }
}


/**
 * 현재 미디어 볼륨을 표시하고 조절하는 컴포넌트.
 */
@CLOiPreviews
@Composable
fun VolumeStage() {

    val context = LocalContext.current
    // The AudioManager and the current level are read again on every recomposition.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val currentLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    // remember uses currentLevel only on the first composition. Later reads do not update
    // volumeState, so volume changes made outside these buttons are not picked up here.
    var volumeState = remember { mutableIntStateOf(currentLevel) }

    // 볼륨 조절 UI
    val pos = if (volumeState.value > 0) 100 - (15 - volumeState.value) * 5 else 0  // 볼륨 레벨 정수형 처리 및 스테이지화

    Row(
        modifier = Modifier
            .size(width = getHdp(243), height = getHdp(88))
            .clip(shape = CircleShape)
            .background(color = pureWhite),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Spacer(modifier = Modifier.width(getHdp(8)))

        // Both buttons share volumeState and differ only in isAdd, so a change from either one
        // recomposes this stage and recomputes the displayed number.
        VolumeButton(
            audioManager = audioManager,
            state = volumeState,
            isAdd = false,
            drImgEnabled = R.drawable.docent_volume_up,
            drImgDisebled = R.drawable.docent_volume_down
        )

        // The number shown is pos, which maps a positive level L to 100 - (15 - L) * 5 and level 0
        // to 0. For example, level 15 shows 100, level 10 shows 75 and level 1 shows 30.
        Text(
            text = pos.toString(),
            modifier = Modifier
                .width(getHdp(99))
                .align(Alignment.CenterVertically),
            style = typoHeading(28).copy(textAlign = TextAlign.Center)
        )

        VolumeButton(
            audioManager = audioManager,
            state = volumeState,
            isAdd = true,
            drImgEnabled = R.drawable.docent_volume_up,
            drImgDisebled = R.drawable.docent_volume_down
        )

        Spacer(modifier = Modifier.width(getHdp(8)))
    }
}

/**
 * This function is composable because stringResource needs a composition. Ids "0" and "8" map to
 * room titles, "1" to "15" map to docent titles, and anything else, including null-like text,
 * yields an empty string.
 */
@Composable
fun getTitle(id: String): String {
    return when (id) {
        "0" -> stringResource(R.string.exhibit_room_2f_x3)
        "1" -> stringResource(R.string.exhibit_docent_play_x2)
        "2" -> stringResource(R.string.exhibit_docent_play_x3)
        "3" -> stringResource(R.string.exhibit_docent_play_x4)
        "4" -> stringResource(R.string.exhibit_docent_play_x5)
        "5" -> stringResource(R.string.exhibit_docent_play_x6)
        "6" -> stringResource(R.string.exhibit_docent_play_x7)
        "7" -> stringResource(R.string.exhibit_docent_play_x8)
        "8" -> stringResource(R.string.exhibit_room_3f_x3)
        "9" -> stringResource(R.string.exhibit_docent_play_x9)
        "10" -> stringResource(R.string.exhibit_docent_play_x10)
        "11" -> stringResource(R.string.exhibit_docent_play_x11)
        "12" -> stringResource(R.string.exhibit_docent_play_x12)
        "13" -> stringResource(R.string.exhibit_docent_play_x13)
        "14" -> stringResource(R.string.exhibit_docent_play_x14)
        "15" -> stringResource(R.string.exhibit_docent_play_x15)
        else -> {
            ""
        }
    }
}

/**
 * This is a plain function rather than a composable. The work happens in a coroutine on the given
 * scope, so that scope must stay active until the switch or the navigation finishes.
 */
fun onVideoFinish(
    sharedViewModel: SharedViewModel,
    docentViewModel: DocentViewModel,
    scope: CoroutineScope,
    restoreVolume: () -> Unit,
    robotType: RobotType
) {
    scope.launch {
        if (docentViewModel.hasNextDocent()) {
            // If no next docent info is available, the coroutine returns without switching,
            // waiting or emitting any event.
            val nextDocentInfo = docentViewModel.getNextDocentInfo() ?: return@launch

            // There is a one-second pause between the end of the video and the switch to the next
            // docent.
            delay(1000L)

            // The switch is requested before the subscription below begins. Because first suspends
            // until a matching value appears, the move event is sent only after the switch is
            // visible in nowPlayingDocentInfo.
            docentViewModel.switchToNextDocent()

            // 다음 도슨트가 실제로 재생 상태로 바뀔 때까지 대기
            val nowPlaying = docentViewModel.nowPlayingDocentInfo.first { nowPlaying ->
                when {
                    // Null emissions never match, so the wait continues through any empty state.
                    nowPlaying == null -> false
                    nowPlaying.isFromRobot -> {
                        // Robot-sourced entries must match on both id and video links, which are
                        // compared as joined strings. For example, an entry with the right id but
                        // a different link list keeps the wait going.
                        nowPlaying.docentId == nextDocentInfo.docentId &&
                            nowPlaying.videoLinks.joinToString() == nextDocentInfo.videoLinks.joinToString()
                    }
                    else -> nowPlaying.docentId == nextDocentInfo.docentId
                }
            }

            // The DocentMove event carries the next docent id with true, and it is emitted only
            // after the matching emission above.
            sharedViewModel.receiveEvent(
                Event.DocentMove(
                    nextDocentInfo.docentId,
                    true
                )
            )
        } else {
            // When no next docent exists, the volume is restored before any navigation event is
            // sent.
            restoreVolume()

            // The first route depends on docentType: Default leads to ExhibitDocentChat, and any
            // other type leads to ExhibitDocentEnd.
            sharedViewModel.receiveEvent(
                Event.Navigate(
                    if (docentViewModel.docentType.value == DocentType.Default) NavRoute.ExhibitDocentChat else NavRoute.ExhibitDocentEnd,
                    if (docentViewModel.driveMode.value == DocentDriveMode.MOVING) {
                        // In MOVING drive mode the second route is always Main, whatever the robot
                        // type.
                        NavRoute.Main
                    } else {
                        // When not moving, Robot1 selects ExhibitDocent2f and every other robot
                        // type selects ExhibitDocent3f.
                        if (robotType == RobotType.Robot1) {
                            NavRoute.ExhibitDocent2f
                        } else {
                            NavRoute.ExhibitDocent3f
                        }
                    }
                )
            )
        }
    }
}
