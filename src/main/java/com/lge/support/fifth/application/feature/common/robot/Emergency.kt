/*
 * Shows the emergency-stop screen and moves the app out of it once the robot reports recovery. On
 * first entry, one effect resets shared state: it clears the speech text, switches locale and
 * language to Korean, clears the disabled-person flag, turns zoom off if it is on, and ends a
 * docent video playing in moving mode. A second effect, keyed on the robot state, waits for
 * EMERGENCY_RELEASE and then picks the next route from the server-control status, the MQTT
 * connection, the network and face-detection readiness. EmergencyImageContent only draws the image
 * and the battery label.
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_cloi.RobotState
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.ui.component.theme.positive
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils

import unnamed.hdp

@Composable
fun Emergency() {
    val model: SharedViewModel = LocalSharedViewModel.current
    val docentModel = hiltViewModel<DocentViewModel>()
    val context = LocalContext.current
    val mqtt = LocalAppMqttClient.current
    // Each collected flow recomposes the screen when it changes, but only cloiState restarts an
    // effect, so cromsStatus and isMqttConnect are read at the moment the release effect runs.
    val appState by model.store.stateFlow.collectAsStateWithLifecycle()
    val cromsStatus by mqtt.cromsStatus.collectAsStateWithLifecycle()
    val isMqttConnect by mqtt.isConnect.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once when the screen enters composition, not on each
    // recomposition or state change.
    LaunchedEffect(Unit) {
        model.store.update {
            it.copy(userSpeech = "")
        }
        // The locale change and setLanguage both get "ko", so the Android context and the shared
        // model agree on the language.
        Utils.changeLocale("ko", context)
        model.setLanguage("ko")
        model.setDisabledPersonValue(false)

        // The zoom event is sent only when zoom is enabled, because sending the toggle without
        // this check would turn zoom on when it was off.
        if (appState.uiZoom.isEnable()) {
            model.receiveEvent(Event.ZoomToggleEvent)
        }

        /**
         * 화면이 긴급정지 화면으로 바꼈을 당시
         * 도슨트 "1" 이 이동 모드로 재생중인 경우
         * 영상 종료 이벤트 발생시킴
         */
        if (docentModel.nowPlayingDocentInfo.value.docentId == "1" && docentModel.driveMode.value == DocentDriveMode.MOVING) {
            model.endVideo()
        }
    }

    // Restarts on each change of cloiState, and any state other than EMERGENCY_RELEASE is ignored,
    // so the emergency screen stays up.
    LaunchedEffect(appState.cloiState) {
        if (appState.cloiState == RobotState.EMERGENCY_RELEASE) {

            // The recovery event is sent before any navigation, so it goes out on every branch
            // below.
            model.receiveEvent(Event.RecoveryEmergency)

            // 긴급정지 상황에서 벗어난경우
            // croms 를 통해 관제시스템과 서버형 통신을 하던 도중이면 해당 화면으로 이동함
            if (cromsStatus == "monitoring") {
                // The "monitoring" check comes first, so it wins even when MQTT, the network or
                // face detection are not ready.
                model.receiveEvent(Event.Navigate(NavRoute.ServerControl, NavRoute.Main))
            } else if (isMqttConnect && appState.networkConnection && appState.isFaceDetectReady()) {
                // All three readiness conditions must hold to clear navigation, and if any one
                // fails the app falls back to BootCheck.
                model.receiveEvent(Event.NavigateClear)
            } else {
                model.receiveEvent(Event.Navigate(NavRoute.BootCheck))
            }
        }
    }

    // SOC is interpolated into a string, so a value of 87 is shown in the label as "87%".
    EmergencyImageContent("${appState.battery.SOC}")
}

/**
 * The default of "87" lets the preview render without a view model.
 */
@CLOiPreviews
@Composable
fun EmergencyImageContent(battery: String = "87") {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Crop scaling fills the Box with the image and cuts its edges instead of leaving bars
        // when the aspect ratio differs.
        Image(
            painter = painterResource(R.drawable.emergency),
            contentDescription = "emergency img",
            contentScale = ContentScale.Crop
        )
        // 배터리 잔량 표기
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 64.hdp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This fixed-size pill sits 64 units above the bottom through the Column's bottom
            // arrangement and padding, and its 80 corner radius is more than half of the 108
            // height, so the ends are fully rounded.
            Box(
                modifier = Modifier
                    .size(404.hdp, 108.hdp)
                    .clip(RoundedCornerShape(80.hdp))
                    .background(pureBlack)
                    .padding(horizontal = 48.hdp, vertical = 24.hdp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Text(
                            text = "배터리 : ",
                            color = textWhite,
                            style = typoHeading(48)
                        )
                        // Only the number and the percent sign use the positive colour, while the
                        // caption before them stays white.
                        Text(
                            text = "${battery}%",
                            color = positive,
                            style = typoHeading(48)
                        )
                    }
                }
            }
        }
    }
}
