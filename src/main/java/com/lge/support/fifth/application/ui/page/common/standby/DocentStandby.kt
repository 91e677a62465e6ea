/*
 * Builds the docent standby screen from a one-time reset through the main view model, schedule and
 * face-detection effects that run while the screen is shown, and a full-bleed background that
 * navigates on touch. Every state change goes through the view model from LocalMainViewModel, and
 * the collected store is read only for the zoom check.
 */
package com.lge.support.fifth.application.ui.page.common.standby

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.ScheduleCheckEffect
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils

/**
 * 대기 화면
 * - 화면 터치 시 DocentChoice 화면으로 이동한다.
 * - 진행 중인 대화를 중단하고 언어를 한국어로 바꾼다.
 * - disabled person 모드 false로 재설정
 * - zoom 상태가 enable인 경우 토글하여 해제
 * - 자막 표시 해제
 */
@Composable
fun DocentStandby() {
    val model = LocalMainViewModel.current

    val context = LocalContext.current

    val store by model.store.stateFlow.collectAsStateWithLifecycle()

    // Because the key is Unit, the reset runs once when the screen enters composition and does not
    // repeat on recomposition. It is cancelled if the screen leaves first.
    LaunchedEffect(Unit) {
        model.breakChat()
        Utils.changeLocale("ko", context)
        model.setLanguage("ko")
        model.setDisabledPerson(false)
        // The zoom event toggles, so it is sent only while zoom is enabled; sending it while
        // disabled would switch zoom on.
        if (store.uiZoom.isEnable())
            model.receiveEvent(Event.ZoomToggleEvent)

        model.updateSubtitleState(false)
    }

    // 스케줄 체크
    ScheduleCheckEffect()

    // 얼굴인식
    FaceDetectEffect()

    // standby 대기 배경
    DocentStandbyImgContent {
        // The detect mode is set to 0 before the navigation event is sent.
        model.updateObsDetectMode(0)
        model.receiveEvent(Event.Navigate(NavRoute.DocentChoice))
    }
}

// 백그라운드 일러스트 구성 표현
@Composable
fun DocentStandbyImgContent(onClick: () -> Unit = {}) {
    // The whole image is the touch target. With the default empty onClick, a touch does nothing.
    Image(
        painter = painterResource(id = R.drawable.docent_standby),
        contentDescription = "standby background img",
        modifier = Modifier.soundClickable { onClick() },
        contentScale = ContentScale.Crop
    )
}

@Preview
@Composable
private fun PreviewDocentStandby() {
    DocentStandby()
}
