/*
 * Draws the top banner shown while a docent plays: a QR area, a round exit button, a title and a
 * music-volume stepper. It also decides where to go when the video ends. DocentPlayContent owns
 * the popup's open flag: tapping exit sets it, and the popup's buttons call the parent callbacks
 * and clear it. The right button also asks MainViewModel to navigate to DocentChoice. VolumeStage
 * reads the STREAM_MUSIC level once into remembered state that both VolumeButtons share.
 * onVideoFinish picks, by DocentType, between DocentEnd and the next scheduled docent.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import android.content.Context
import android.media.AudioManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.QrAreaDocent
import com.lge.support.fifth.application.ui.component.admin.VolumeButton
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.hdp

//상단 텍스트, 취소버튼 및 취소버튼을 눌렀을 때 작동, 관련 팝업창 화면 담당
@Composable
fun DocentPlayContent(
    btnEnd: Boolean = false, // 종료 버튼
    id: String = "0",
    enableButton: Boolean = true,
    audioManager: AudioManager,
    onPopup: () -> Unit = {},
    onPopupClickedNegative: () -> Unit = {},
    onPopupClickedPositive: () -> Unit = {}
){
    // Only the popup's right-button handler uses the view model.
    val mainViewModel = localMainViewModel.current

    // Remembered so the flag survives recomposition; starting at false keeps the popup hidden
    // until an exit tap.
    val openDialog = remember { mutableStateOf(false) }
    // The tap handler runs its body in this scope, so the flag change happens in a launched
    // coroutine rather than directly in the click callback.
    val scope = rememberCoroutineScope()

    // The popup is composed only while the flag is true; both button handlers reset it. The
    // onDismiss lambda leaves the flag untouched.
    if (openDialog.value) {
        DocentPopUp(
            onDismiss = {},
            popupTitle = stringResource(R.string.docent_normal_play_x28), // 팝업창 문구
            contents = {},
            btnTextLeft = stringResource(R.string.docent_interactive_play_b2), // 부정적 버튼
            btnTextRight = stringResource(R.string.docent_interactive_play_b3), // 긍정적 버튼

            //버튼 1번을 눌러 작동
            clickLBtn = {
                onPopupClickedNegative() //부모 컴포저블 작동
                openDialog.value = false // 팝업창 꺼지게 함
            },

            //버튼 2번을 눌러 작동
            clickRBtn = {
                onPopupClickedPositive() //부모 컴포저블 작동
                openDialog.value = false // 팝업창 꺼지게 함
                mainViewModel.receiveEvent(Event.Navigate(NavRoute.DocentChoice, NavRoute.Main)) // 모드선택 페이지로 이동
            }
        )
    }

    //DocentPlayTopContent를 실행시킴
    DocentPlayTopContent(
        btnEnd = btnEnd,
        btnEnable = true,
        title = getTitle(id),
        onClick = {
            scope.launch {
                // When enableButton is false, the exit button is still drawn because btnEnable is
                // passed as true, but a tap neither calls onPopup nor opens the popup.
                if (enableButton) {
                    onPopup()
                    openDialog.value = true
                }
            }
        }
    )
}


//제목, 버튼, 음량 등 전부 세팅하는 부분
@CLOiPreviews
@Composable
fun DocentPlayTopContent(
    btnEnd: Boolean = false, // 종료 버튼
    btnEnable: Boolean = true, // 버튼 활성화 여부
    title:String = stringResource(R.string.docent_play_x7), // 제목1
    onClick : () -> Unit = {}
){
    // The whole banner has a fixed height, and zIndex 2 draws it above lower-z siblings in the
    // same parent.
    val height = 420.hdp
    Column(
        modifier = Modifier
            .background(background1)
            .height(height)
            .padding(start = 45.hdp, top = 60.hdp, end = 45.hdp, bottom = 30.hdp)
            .fillMaxWidth()
            .zIndex(2f),
        verticalArrangement = Arrangement.spacedBy(30.hdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With SpaceBetween, the QR area sits at the left edge and the exit button at the right;
        // if the button is hidden, only the QR area remains.
        Row(
            verticalAlignment = Alignment.CenterVertically, // 세로 중앙 정렬
            horizontalArrangement = Arrangement.SpaceBetween, // 좌우 요소를 양쪽 끝에 배치
            modifier = Modifier.fillMaxWidth() // 전체 너비 사용
        ) {
            // QR 코드 영역
            QrAreaDocent()
            // 종료(취소) 버튼
            if (!btnEnd) { // 종료 상태가 아니라면 버튼 표시
                // The button appears only when btnEnd is false and btnEnable is true; clipping to
                // CircleShape gives the circular outline.
                if (btnEnable) { // 버튼 활성화 상태일 때만 표시
                    Box(
                        modifier = Modifier
                            .size(96.hdp)
                            .background(background2, CircleShape)
                            .clip(CircleShape)
                            .soundClickable(
                                onClick = {
                                    onClick()
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.jeju_exit_icon), // 버튼 이미지
                            contentDescription = "취소 버튼", // 버튼 설명
                            colorFilter = ColorFilter.tint(pureWhite)
                        )
                    }
                }
            }
        }
        // This second row holds the title on the left and, when enabled, the volume control on the
        // right.
        Row(
            verticalAlignment = Alignment.CenterVertically, // 세로 중앙 정렬
            horizontalArrangement = Arrangement.SpaceBetween, // 좌우 요소를 양쪽 끝에 배치
            modifier = Modifier.fillMaxSize() // 전체 크기 사용
        ) {
            // The title comes from getTitle, which maps ids "1" to "10" to string resources and
            // throws for any other id, including the default "0". The fixed 680 width and two-line
            // cap limit how far a long title can spread.
            Text( // 문구 삽입
                text = title, // 도슨트명
                style = typoHeading(40), // 텍스트 스타일
                maxLines = 2,
                modifier = Modifier.width(680.hdp)
            )
            // This is shown under the same btnEnable flag as the exit button, so both appear or
            // vanish together.
            if (btnEnable) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.docent_play_sound), // 스피커 아이콘
                        contentDescription = "", // 아이콘 설명
                        colorFilter = ColorFilter.tint(pureWhite)
                    )
                    Spacer(modifier = Modifier.size(12.hdp)) // 간격
                    // VolumeStage fetches its own AudioManager from the context instead of
                    // receiving one.
                    VolumeStage()
                }
            }
        }
    }
}

/**
 * Shows the music-stream volume as a rough percentage between decrease and increase buttons that
 * share one remembered volume state.
 */
@Composable
fun VolumeStage() {
    // These lookups run on every recomposition, but only their first result seeds the remembered
    // state below.
    val context = LocalContext.current
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val streamType = AudioManager.STREAM_MUSIC
    // This is read once per composition; later changes made outside this composable are not picked
    // up by the remembered state.
    val initialVolume = audioManager.getStreamVolume(streamType)

    // The state is passed to both VolumeButtons, so a change made by either one recomposes this
    // text.
    val currentVolume = remember {
        mutableIntStateOf(initialVolume)
    }

    // 볼륨 단계(최대 15)를 퍼센트로 변환 (단계마다 5씩 차이, 0이면 0)
    val volumeLogo = when {
        // The formula assumes 15 steps with 5 points each. Step 15 gives 100, step 10 gives 100 -
        // 5*5 = 75, step 1 gives 30, and step 0 shows 0, so the display jumps from 0 straight to
        // 30.
        currentVolume.intValue > 0 -> 100 - (15 - currentVolume.intValue) * 5
        else -> 0
    }

    // 레이아웃 크게
    Row(
        modifier = Modifier
            .size(width = 230.hdp, height = 74.hdp) // 크기 확대
            .clip(CircleShape)
            .background(background1)
            .border(dimensionResource(R.dimen.dp3), background3, CircleShape),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // 감소 버튼
        VolumeButton(audioManager, currentVolume, false)

        // 퍼센트 표시
        Text(
            text = "$volumeLogo",
            style = typoHeading(28).copy(textAlign = TextAlign.Center), // 여기에서 수평 가운데 정렬
            modifier = Modifier
                .width(45.dp)
                .align(Alignment.CenterVertically),
        )
        // 증가 버튼
        VolumeButton(audioManager, currentVolume, true)
    }
}

//상단 문구 본문 함수
@Composable
fun getTitle(id:String) : String =
    when(id) {
        "1" -> stringResource(R.string.docent_play_x4)
        "2" -> stringResource(R.string.docent_play_x5)
        "3" -> stringResource(R.string.docent_play_x6)
        "4" -> stringResource(R.string.docent_play_x7)
        "5" -> stringResource(R.string.docent_play_x8)
        "6" -> stringResource(R.string.docent_play_x9)
        "7" -> stringResource(R.string.docent_play_x10)
        "8" -> stringResource(R.string.docent_play_x11)
        "9" -> stringResource(R.string.docent_play_x12)
        "10" -> stringResource(R.string.docent_play_x13)
        else -> throw Exception("정의되지 않은 DocentID: ${id}")
    }

/**
 * Called when playback ends; restoreVolume is a caller-supplied callback, and every navigation is
 * sent through the view model from a coroutine in the caller's scope.
 */
fun onVideoFinish(
    mainVM: MainViewModel,
    docentType: DocentType,
    docentClass: DocentClass,
    restoreVolume: () -> Unit,
    scope: CoroutineScope
) {
    // All branches run inside this launch, so the function returns before any event is sent.
    scope.launch {
        // 1) 기본형
        if(docentType == DocentType.Default){
            // Volume is restored before navigating to the end screen, so the end screen starts at
            // the restored level.
            restoreVolume()
            mainVM.receiveEvent(Event.Navigate(NavRoute.DocentEnd))

            // 2) 에어홀 or 에어포스: 다음 도슨트가 있으면 이어서 이동
        } else if (docentType == DocentType.AirHall || docentType == DocentType.AirForce) {
            // A null id means no further docent is scheduled for these types.
            val id = mainVM.nextDocentScheduleId()
            Timber.i("다음 도슨트 번호: ${id}")
            if (id != null) {
                // Volume is not restored on this path, so the current level carries into the next
                // docent. moveCheck is passed as false.
                mainVM.receiveEvent(Event.DocentMove(id, moveCheck = false))
            } else {
                // Only when the schedule is exhausted does the tour end, restoring volume first as
                // in the Default branch.
                restoreVolume()
                //도슨트 종료 화면으로 이동
                mainVM.receiveEvent(Event.Navigate(NavRoute.DocentEnd))
            }
        } else {
            // Any other type is logged as a warning and still routed to DocentEnd, but
            // restoreVolume is not called here.
            Timber.w("지원하지 않는 DocentType: ${docentType}")
            mainVM.receiveEvent(Event.Navigate(NavRoute.DocentEnd))
        }
    }
}
