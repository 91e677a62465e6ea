/*
 * Shows the moving robot's standby screen and resets the shared session once each time the screen
 * enters composition. The reset clears the conversation, forces Korean locale and language, clears
 * the disabled-person flag, turns zoom off and hides subtitles. A separate launch effect sends a
 * stop-move event, while schedule and face-detection effects run alongside. Tapping the content
 * resets obstacle-detect mode to 0 and sends a navigate-clear event.
 */
package com.lge.support.fifth.application.feature.standby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.ScheduleCheckEffect
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils

@Composable
fun MoveStandby(){
    // 대기 화면에 접속하면 대화내역을 초기화한다.
    val standbyViewModel: StandbyViewModel = hiltViewModel()
    val localSharedViewModel = LocalSharedViewModel.current
    val context = LocalContext.current
    val state by localSharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // 화면이 Init 될 때 히스토리 빈다.
    LaunchedEffect(Unit){
        standbyViewModel.breakConversation()
        Utils.changeLocale("ko", context)
        localSharedViewModel.setLanguage("ko")
        localSharedViewModel.setDisabledPersonValue(false)

        // Zoom changes only by toggling, so the event is sent only when zoom is enabled; otherwise
        // it would switch zoom on.
        if (state.uiZoom.isEnable()) {
            localSharedViewModel.receiveEvent(Event.ZoomToggleEvent)
        }
        localSharedViewModel.updateSubtitleState(false)
    }

    ScheduleCheckEffect()
    FaceDetectEffect()

    // 화면 진입 시 이동 중지 이벤트를 보낸다.
    LaunchedEffect(Unit) {
        localSharedViewModel.receiveEvent(Event.StopMove)
    }

    MoveStandbyImgContent {
        localSharedViewModel.updateObsDetectMode(0)
        localSharedViewModel.receiveEvent(Event.NavigateClear)
    }
}

@Composable
fun MoveStandbyImgContent(onClick: () -> Unit = {}) {
}

@Preview
@Composable
private fun PreviewMoveStandby(){
    MoveStandby()
}
