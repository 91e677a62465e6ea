/*
 * Shows the boot-check screen, which lists readiness checks and moves on once they all pass.
 * BootCheck reads the main view model's store, the MQTT client's connection flag and the SLAM
 * status, and turns them into plain Boolean flags. A single keyed effect sets finalBooting once
 * every check passes, or at once on an emulator. A second effect then waits three seconds and
 * picks undocking or a clear navigation from the robot state at that moment. BootCheckContent only
 * renders the flags it is given, plus storage figures and a timestamp per check.
 */
package com.lge.support.fifth.application.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_cloi.RobotState
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DeviceStorage
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.danger
import com.lge.support.fifth.application.ui.component.theme.positive
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.localAppMqttClient
import com.lge.support.fifth.application.util.localMainViewModel

import kotlinx.coroutines.delay

import org.joda.time.DateTime

import timber.log.Timber

import unnamed.hdp

/**
 * Sentinel for BootCheckStateItem: while confirmTime still equals it, no success time has been
 * recorded for that row.
 */
private const val DefaultTime = "00:00:00"

/**
 * Collects the app, connection and SLAM state, drives the boot sequence through keyed effects, and
 * passes derived flags to BootCheckContent.
 */
@Composable
fun BootCheck() {
    val model = localMainViewModel.current
    val client = localAppMqttClient.current
    val context = LocalContext.current

    // Kept as State objects rather than delegated, so reads of .value inside effects and keys see
    // the value current at that recomposition.
    val appState = model.store.stateFlow.collectAsStateWithLifecycle()
    val connect = client.isConnect.collectAsStateWithLifecycle()
    val slamStatus by model.slamStatus.collectAsStateWithLifecycle()

    // Keyed on appState.value, so a new mutable state is built from the store on every new
    // emission; these behave as derived values, and any write to them would be dropped at the next
    // emission.
    val robotState = remember(appState.value) { mutableStateOf(appState.value.cloiState) }
    val isCharging = remember(appState.value) { mutableStateOf(appState.value.cloiState == RobotState.CHARGING) }
    val isSlamNormal = remember(slamStatus) { mutableStateOf(slamStatus == SLAM3DPos.SLAMStatus.SLAM_STATUS_NORMAL) }
    val chatbotConnection = remember(appState.value) { mutableStateOf(appState.value.chatbotConnection) }
    val finalBooting = remember { mutableStateOf(false) }
    // Remembered without a key but reads appState inside derivedStateOf, so it still follows each
    // new battery soc.
    val batteryState = remember { derivedStateOf { appState.value.battery.soc } }

    // Key Unit makes this run once per entry into composition, forcing the Korean locale in both
    // the context and the view model.
    LaunchedEffect(Unit) {
        Utils.changeLocale("ko", context) // 한국어로 고정
        model.setLanguage("ko")
    }

    // Restarts only when slamStatus changes, so a repeated GKR_FAILED value does not raise a
    // second popup; the popup's action calls retryGkr.
    LaunchedEffect(slamStatus) {
        Timber.i("slam status: ${slamStatus.value}")
        if (slamStatus == SLAM3DPos.SLAMStatus.SLAM_STATUS_GKR_FAILED) {
            model.receiveEvent(
                Event.ShowAlertPopup(
                    "GKR", "GKR 재시도?",
                    {
                        model.retryGkr()
                    })
            )
        }
    }

    // Page info is reported only while MQTT is connected, and again after each reconnection, since
    // the effect restarts on every change of the flag.
    LaunchedEffect(connect.value) {
        if (!connect.value) {
            return@LaunchedEffect
        }

        model.updatePageInfo(NavRoute.BootCheck.route)
    }

    // Waits 3000 ms after finalBooting turns true; if the screen leaves composition first, the
    // coroutine is cancelled and neither event is sent.
    LaunchedEffect(finalBooting.value) {
        if (finalBooting.value) {
            delay(3000)

            // The robot state is read from the store after the delay, so the dock decision
            // reflects the state at that moment.
            if (model.store.stateFlow.value.cloiState == RobotState.CHARGING) {
                model.receiveEvent(Event.UnDocking)
            } else {
                model.receiveEvent(Event.NavigateClear)
            }
        }
    }

    // Re-evaluates whenever any of the six inputs changes; a change that leaves all of them true
    // does nothing new, because finalBooting is already true.
    LaunchedEffect(
        robotState.value,
        appState.value.networkConnection,
        appState.value.isFaceDetectReady(),
        connect.value,
        chatbotConnection.value,
        isSlamNormal.value
    ) {
        val emulator: Boolean = Utils.isUseEmulator()
        Timber.i("boot-check : robotState = ${robotState.value}, networkConnection : ${appState.value.networkConnection}, isFaceDetectReady : ${appState.value.isFaceDetectReady()}, chatbotConnection : ${chatbotConnection.value}, mqttConnect : ${connect.value}, isSlamNormal : ${isSlamNormal.value} ")
        // An emulator skips every check. Otherwise all six must hold; for example, robotState
        // READY with chatbotConnection false keeps finalBooting false until the chatbot connects.
        if (emulator || (robotState.value != RobotState.INITIALIZE
                    && appState.value.networkConnection
                    && appState.value.isFaceDetectReady()
                    && chatbotConnection.value
                    && connect.value
                    && isSlamNormal.value)
        ) {
            // Nothing here resets the flag to false, so the delayed dock decision fires at most
            // once per composition.
            finalBooting.value = true
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
    ) {
        // The "related process" row combines face-detect readiness with the MQTT connection, so
        // either one failing shows it as failed.
        BootCheckContent(
            isCharging.value, isSlamNormal.value,
            appState.value.isFaceDetectReady() && connect.value,
            appState.value.networkConnection, chatbotConnection.value,
            finalBooting.value, batteryState.value
        )
    }
}

/**
 * Renders the screen from its parameters alone, apart from DeviceStorage; isConStation selects the
 * docked label, and batteryState is printed as given.
 */
@Composable
fun BootCheckContent(
    isConStation: Boolean, isSlamNormal: Boolean,
    isRelatedProcess: Boolean, isNetConn: Boolean,
    isChatbotConn: Boolean, finalBooting: Boolean,
    batteryState: Int
) {
    // Created once when this composable enters composition and reused across recompositions.
    val storage = remember { DeviceStorage() }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(
                start = 58.hdp, top = 242.hdp, end = 58.hdp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.jeju_bootcheck_icon),
                contentDescription = "부팅체크 아이콘"
            )
            Text(
                text = stringResource(R.string.boot_check_x1),
                modifier = Modifier.padding(start = 45.hdp, top = 60.hdp, bottom = 60.hdp),
                style = typoHeading(48),
                textAlign = TextAlign.Start
            )
        }

        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(start = 58.hdp, top = 90.hdp, end = 58.hdp, bottom = 36.hdp)
                .background(background3, shape = RoundedCornerShape(12.dp))
        ) {
            Column(
                modifier = Modifier.padding(start = 30.dp, top = 30.dp, end = 24.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(30.dp), // FIXME 하드코딩
                horizontalAlignment = Alignment.Start
            ) {
                // The location row shows fixed text, not any state value.
                BootCheckNormalItem("로봇 위치", "에어홀")
                BootCheckNormalItem(
                    "도킹스테이션",
                    if (isConStation) {
                        "도킹"
                    } else {
                        "언도킹"
                    }
                )
                BootCheckStateItem("현재 위치 인식", isSlamNormal)
                BootCheckStateItem("네트워크 접속", isNetConn)
                BootCheckStateItem("관련 프로세스", isRelatedProcess)
                BootCheckStateItem("챗봇 연결", isChatbotConn)

                Column(
                    modifier = Modifier.padding(bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(24.hdp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(9.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Fills the format with the used amount and usePercent scaled to a
                            // whole percent, truncated; for example, usePercent 0.427 is shown as
                            // 42.
                            Text(
                                text = String.format(
                                    stringResource(R.string.boot_check_x7),
                                    storage.inUse.toInt(),
                                    (storage.usePercent * 100).toInt()
                                ),
                                style = typoHeading(36)
                            )
                        }

                        Text(
                            text = String.format(
                                stringResource(R.string.boot_check_x8),
                                storage.totalCapacity.toInt()
                            ),
                            style = typoLabel(28)
                        )
                    }

                    // usePercent feeds the bar directly, so it is treated as a fraction in 0..1;
                    // 0.427 fills about 43% of the width.
                    LinearProgressIndicator(
                        progress = storage.usePercent,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.hdp)
                            .clip(RoundedCornerShape(1.dp)),
                        color = positive,
                        backgroundColor = Color.White.copy(alpha = 0.35f),
                    )
                }

                BootCheckStateItem("최종 부팅", finalBooting)

                // Starts as a zero placeholder until the effect below writes a real timestamp.
                var finalBootingTime by remember {
                    mutableStateOf("0000-00-00 00:00:00")
                }

                // Runs on first composition and again each time finalBooting changes, so the text
                // shows the time of the latest change of the flag.
                LaunchedEffect(finalBooting) {
                    finalBootingTime = DateTime().toString("YYYY-MM-dd HH:mm:ss")
                }

                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 18.hdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = finalBootingTime,
                        modifier = Modifier.size(286.hdp, 35.hdp),
                        style = typoLabel(28)
                    )

                    Spacer(modifier = Modifier.height(10.hdp))

                    Box(
                        modifier = Modifier
                            .size(404.hdp, 108.hdp)
                            .background(pureBlack, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "배터리 : ",
                                style = typoHeading(48).copy(textWhite),
                            )
                            // batteryState comes from the battery soc in BootCheck and is shown
                            // without rounding or clamping.
                            Text(
                                text = "$batteryState %",
                                style = typoHeading(48).copy(positive)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A row with a fixed-width title, so its arrow lines up with the arrows in BootCheckStateItem;
 * weight(1f, false) lets the state text take the remaining width without being forced to fill it.
 */
@Composable
private fun BootCheckNormalItem(
    title: String, state: String
) {
    Row(
        modifier = Modifier.height(55.hdp),
        horizontalArrangement = Arrangement.spacedBy(16.hdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.size(302.hdp, 55.hdp),
            style = typoHeading(36)
        )
        BootCheckLongArrow()
        Text(
            text = state,
            modifier = Modifier
                .weight(1f, false)
                .height(55.hdp),
            style = typoHeading(36)
        )
    }
}

/**
 * A pass/fail row that records the clock time of the first success it sees and keeps showing that
 * time.
 */
@Composable
private fun BootCheckStateItem(
    title: String,
    state: Boolean
) {
    var confirmTime by remember {
        mutableStateOf(DefaultTime)
    }

    // Writes only while confirmTime is still the sentinel, so a false→true→false→true sequence
    // keeps the time of the first true, for example 10:15:30.
    LaunchedEffect(state) {
        if (confirmTime == DefaultTime && state) {
            confirmTime = (DateTime.now()).toString("HH:mm:ss")
        }
    }

    Row(
        modifier = Modifier.height(55.hdp),
        horizontalArrangement = Arrangement.spacedBy(16.hdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.size(302.hdp, 55.hdp),
            style = typoHeading(36)
        )
        BootCheckLongArrow()
        // The label and colour switch together: positive for success, danger for failure.
        Text(
            text = if (state) "성공" else "실패",
            modifier = Modifier.size(96.hdp, 55.hdp),
            style = if (state) typoHeading(36).copy(color = positive) else typoHeading(36).copy(color = danger)
        )

        BootCheckShortArrow()

        Text(
            text = confirmTime,
            style = typoLabel(36)
        )
    }
}

/**
 * Fixed-size arrow between a row's title and its state.
 */
@Composable
private fun BootCheckLongArrow() {
    Image(
        painter = painterResource(R.drawable.jeju_long_arrow),
        contentDescription = "긴 화살",
        modifier = Modifier.size(140.hdp, 10.hdp)
    )
}

/**
 * Shorter arrow used only in state rows, between the result and its confirmation time.
 */
@Composable
private fun BootCheckShortArrow() {
    Image(
        painter = painterResource(R.drawable.jeju_short_arrow),
        contentDescription = "짧은 화살",
        modifier = Modifier.size(90.hdp, 10.hdp)
    )
}

/**
 * Preview with fixed inputs: chatbot is false, so exactly one row shows failure, and the battery
 * reads 37.
 */
@CLOiPreviews
@Composable
fun PreviewBootCheck() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
    ) {
        BootCheckContent(true, true, true, true, false, true, 37)
    }
}
