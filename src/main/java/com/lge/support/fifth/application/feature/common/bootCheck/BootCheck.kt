/*
 * Shows the startup checklist screen and decides when startup is done and where the app goes next.
 * BootCheck collects state from the shared view model, its BootCheckViewModel and the MQTT client,
 * and turns it into per-check flags. A keyed effect sets finalBooting once every flag holds, or
 * once the DB has loaded on an emulator. A second effect waits for both finalBooting and a
 * five-second minimum, then sends an event chosen by the robot state. BootCheckContent only draws
 * these values, and each state row stamps the time its check first succeeded.
 */
package com.lge.support.fifth.application.feature.common.bootCheck

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_cloi.RobotState
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DeviceStorage
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.admin.AdminConnector
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.danger
import com.lge.support.fifth.application.ui.component.theme.positive
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localAppMqttClient
import com.lge.support.fifth.application.util.localSharedViewModel
import com.lge.support.fifth.application.util.Utils
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import timber.log.Timber
import unnamed.getHdp

private const val DefaultTime = "00:00:00"

@Composable
fun BootCheck() {
    val sharedViewModel: SharedViewModel = localSharedViewModel.current
    val bootCheckViewModel = hiltViewModel<BootCheckViewModel>()
    val appState by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Keyed on appState, so it is rebuilt on every app state change and always mirrors the latest
    // cloiState rather than holding its own history.
    val robotState = remember(appState) { mutableStateOf(appState.cloiState) }
    val isConStation = remember(appState) { mutableStateOf(appState.cloiState == RobotState.CHARGING) }
    val slamStatus by bootCheckViewModel.slamStatus.collectAsStateWithLifecycle()
    // Rebuilt whenever slamStatus changes; only SLAM_STATUS_NORMAL counts as a pass for the
    // checklist and for finalBooting.
    val isSlamNormal = remember(slamStatus) { mutableStateOf(slamStatus == SLAM3DPos.SLAMStatus.SLAM_STATUS_NORMAL) }
    val mqttConnect = localAppMqttClient.current.isConnect.collectAsStateWithLifecycle()
    val chatbotState by bootCheckViewModel.chatbotState.collectAsStateWithLifecycle()
    val chatbotConnection = remember(chatbotState) { mutableStateOf(chatbotState.connection) }
    // Created once per composition, but getStorageUsage() is called on it during every
    // recomposition of BootCheck, so the disk numbers refresh whenever the screen recomposes.
    val deviceStorage = remember { DeviceStorage() }
    val finalBooting = remember { mutableStateOf(false) }
    // appState is a delegated State, so reading it inside derivedStateOf lets the battery value
    // update with each new app state even though remember has no key.
    val batteryLevel by remember { derivedStateOf { appState.battery.soc } }
    val isDbLoaded = bootCheckViewModel.dbDataLoadResult.collectAsStateWithLifecycle()

    val context = LocalContext.current
    // Gates navigation so the checklist stays visible for at least five seconds, even if every
    // check passes at once.
    var isFinishedBootCheckMinTime = remember { mutableStateOf(false) }
    // Runs once when BootCheck enters composition: sets Korean as the language, then marks the
    // minimum display time as reached after 5000 ms.
    LaunchedEffect(Unit) {
        Utils.changeLocale("ko", context)
        sharedViewModel.setLanguage("ko")
        delay(5000)
        isFinishedBootCheckMinTime.value = true
    }

    // Logs every SLAM status change; only SLAM_STATUS_GKR_FAILED opens the alert popup, whose
    // confirm action calls retrySlamInitialize on the shared view model.
    LaunchedEffect(slamStatus) {
        Timber.i("slam status: ${slamStatus.value}")
        if (slamStatus == SLAM3DPos.SLAMStatus.SLAM_STATUS_GKR_FAILED) {
            sharedViewModel.receiveEvent(Event.ShowAlertPopup("현재 위치 인식 실패", "위치 인식 재시도?") { sharedViewModel.retrySlamInitialize() })
        }
    }

    // Sends the BootCheck route as the current page each time the MQTT connection turns true,
    // including on reconnects.
    LaunchedEffect(mqttConnect.value) {
        if (mqttConnect.value) {
            sharedViewModel.updatePageInfo(NavRoute.BootCheck.route)
        }
    }

    // Restarts whenever either gate changes, and returns early until both are true. If
    // finalBooting turns true at 2 s, navigation fires at 5 s + 3 s = 8 s. If it turns true at 7
    // s, navigation fires at 10 s. A key change during the 3 s delay cancels this run and starts a
    // new one.
    LaunchedEffect(finalBooting.value, isFinishedBootCheckMinTime.value) {
        if (!finalBooting.value || !isFinishedBootCheckMinTime.value) return@LaunchedEffect
        delay(3000)
        // The robot state is read from the store after the delay, so the branch uses the state at that moment:
        // CHARGING sends UnDocking, EMERGENCY goes to the Emergency route, and any other state
        // clears the navigation stack.
        when(sharedViewModel.store.stateFlow.value.cloiState) {
            RobotState.CHARGING -> sharedViewModel.receiveEvent(Event.UnDocking)
            RobotState.EMERGENCY -> sharedViewModel.receiveEvent(Event.Navigate(NavRoute.Emergency))
            else -> sharedViewModel.receiveEvent(Event.NavigateClear)
        }
    }

    // Re-evaluates the boot condition whenever any of the checked inputs changes. The battery
    // level and disk usage are not keys and never block booting.
    LaunchedEffect(
        robotState.value,
        appState.networkConnection,
        appState.isFaceDetectReady,
        mqttConnect.value,
        chatbotConnection.value,
        isSlamNormal.value,
        isDbLoaded.value,
    ) {
        val isEmulator = Utils.isUseEmulator()

        Timber.i("boot-check : robotState = ${robotState.value}, networkConnection : ${appState.networkConnection}, isFaceDetectReady : ${appState.isFaceDetectReady}, chatbotConnection : ${chatbotConnection.value}, mqttConnect : ${mqttConnect.value}, isSlamNormal : ${isSlamNormal.value}, isDbLoaded : ${isDbLoaded.value}")
        // An emulator only needs the DB to have loaded. A real device needs every flag true, and
        // robotState must have left INITIALIZE. For example, a network drop alone keeps
        // finalBooting false until the network returns.
        if ((isEmulator && isDbLoaded.value)||
            ((robotState.value != RobotState.INITIALIZE) &&
            appState.networkConnection &&
            appState.isFaceDetectReady &&
            chatbotConnection.value &&
            mqttConnect.value &&
            isSlamNormal.value &&
            isDbLoaded.value)
        ) {
            // This block only ever sets the flag to true, so a check that fails later does not
            // undo a completed boot.
            finalBooting.value = true
        }
    }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = background1)
        , contentAlignment = Alignment.TopStart) {
        AdminConnector(
            action = {},
            moveToDeveloper = { sharedViewModel.receiveEvent(Event.NavigateByName("developer")) },
        )
        BootCheckContent(
            installLocation = sharedViewModel.robotId.installId,
            isConStation = isConStation.value,
            isSlamNormal = isSlamNormal.value,
            isRelatedProcess = appState.isFaceDetectReady && mqttConnect.value && isDbLoaded.value,
            isNetConn = appState.networkConnection,
            isChatbotConn = chatbotConnection.value,
            finalBooting = finalBooting.value,
            batteryState = batteryLevel,
            diskUsage = deviceStorage.getStorageUsage()
        )
    }
}

/**
 * Draws the checklist purely from its parameters and holds only display state, the final-boot
 * timestamp. That lets the preview call it with fixed values.
 */
@Composable
fun BootCheckContent(installLocation : String, isConStation: Boolean, isSlamNormal: Boolean, isRelatedProcess: Boolean, isNetConn : Boolean, isChatbotConn : Boolean, finalBooting: Boolean, batteryState: Int, diskUsage : DeviceStorage.DiskUsage) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = getHdp(60),
                top = getHdp(120),
                end = getHdp(60),
                bottom = getHdp(76)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier
                .wrapContentSize(),
            painter = painterResource(com.lge.support.fifth.application.R.drawable.boot_check_icon),
            contentDescription = "boot_check_icon",
        )
        Spacer(modifier = Modifier.size(getHdp(96)))
        Text(
            modifier = Modifier
                .wrapContentSize(),
            text = stringResource(com.lge.support.fifth.application.R.string.boot_check_x1),
            textAlign = TextAlign.Center,
            style = typoExtra(48)
        )
        Spacer(modifier = Modifier.size(getHdp(64)))
        Box(modifier = Modifier
            .fillMaxSize()
            .background(background2, RoundedCornerShape(getHdp(24)))
            .padding(horizontal = getHdp(47.5), vertical = getHdp(88)),
            contentAlignment = Alignment.TopStart
        ){
            Column(
                verticalArrangement = Arrangement.spacedBy(getHdp(64)),
                horizontalAlignment = Alignment.Start,
            ) {
                BootCheckNormalItem(title = "로봇 위치", state = installLocation)
                BootCheckNormalItem(title = "도킹스테이션", state = if (isConStation) "도킹" else "언도킹")
                BootCheckStateItem("현재 위치 인식", isSlamNormal)
                BootCheckStateItem("네트워크 접속", isNetConn)
                BootCheckStateItem("관련 프로세스", isRelatedProcess)
                BootCheckStateItem("챗봇 연결", isChatbotConn)
                Column(
                    verticalArrangement = Arrangement.spacedBy(getHdp(16)),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Both numbers are truncated by toInt, so 20.9 GB shows as 20 and a
                            // ratio of 0.505 shows as 50%.
                            Text(
                                text = "디스크 용량 (${(diskUsage.usedGB).toInt()}GB, ${((diskUsage.usageRatio * 100).toInt())}% 사용 중)",
                                style = typoHeading(36)
                            )
                        }
                        Text(
                            text = "총 ${diskUsage.totalGB.toInt()}GB",
                            style = typoLabel(36).copy(color = text1)
                        )
                    }

                    // usageRatio is passed directly as the fill fraction, so 0.5f fills half the
                    // bar; the same ratio drives the percentage in the label.
                    LinearProgressIndicator(
                        progress = diskUsage.usageRatio,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(getHdp(16))
                            .clip(RoundedCornerShape(getHdp(24))),
                        color = positive,
                        backgroundColor = Color(0xFFCFD1D5)
                    )
                }

                BootCheckStateItem("최종 부팅", finalBooting)
            }
            // Remembered in BootCheckContent, so the timestamp survives recompositions and is
            // replaced only by the effect below.
            val finalBootingTime = remember { mutableStateOf("0000-00-00 00:00:00") }
            // Runs on first composition while finalBooting is still false, and again on each
            // change. The text therefore shows when the screen appeared until boot finishes, then
            // when finalBooting last changed.
            LaunchedEffect(finalBooting) {
                finalBootingTime.value = DateTime().toString("YYYY-MM-dd HH:mm:ss")
            }

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .wrapContentSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier.height(getHdp(30)),
                    text = finalBootingTime.value,
                    style = typoLabel(24).copy(color = text1)
                )
                Spacer(modifier = Modifier.size(getHdp(10)))
                Box(
                    modifier = Modifier
                        .size(getHdp(340), getHdp(108))
                        .background(
                            color = pureWhite,
                            shape = RoundedCornerShape(getHdp(48))
                        ),
                    contentAlignment = Alignment.Center
                ){
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "배터리 : ",
                            style = typoHeading(36)
                        )

                        // The threshold includes 20: a level of 20 uses the danger colour, while
                        // 21 uses the fixed green tone.
                        Text(
                            text = "$batteryState %",
                            style = typoHeading(36).copy(if (batteryState <= 20) danger else Color(0xFF6CBFAD))
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun BootCheckNormalItem(title : String, state : String) {
    Row(modifier = Modifier.height(getHdp(45)),
        horizontalArrangement = Arrangement.spacedBy(getHdp(48)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(modifier = Modifier.size(
                width = getHdp(270),
                height = getHdp(45),
            ),
            text = title,
            style = typoHeading(36)
        )
        BootCheckLongArrow()
        // weight(1f) gives the value all remaining row width, so a long install location stays in
        // this slot instead of pushing the row wider.
        Text(modifier = Modifier
            .weight(1f)
            .height(getHdp(45)),
            text = state,
            style = typoHeading(36).copy(color = text1)
        )
    }
}

@Composable
private fun BootCheckStateItem(title : String, state : Boolean) {
    // Remembered per call site, so each checklist row keeps its own confirmation time across
    // recompositions.
    val confirmTime = remember { mutableStateOf(DefaultTime) }
    LaunchedEffect(state) {
        // The time is stamped only on the first transition to true. If the check later fails and
        // recovers, the original time remains, and the row still shows DefaultTime when the check
        // has never passed.
        if (confirmTime.value == DefaultTime && state) {
            confirmTime.value = DateTime.now().toString("HH:mm:ss")
        }
    }
    Row(modifier = Modifier.height(getHdp(45)),
        horizontalArrangement = Arrangement.spacedBy(getHdp(48)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(modifier = Modifier.size(
                width = getHdp(270),
                height = getHdp(45),
            ),
            text = title,
            style = typoHeading(36)
        )
        BootCheckLongArrow()
        Text(modifier = Modifier.height(getHdp(45)),
            text = if (state) "성공" else "실패",
            style = typoHeading(36).copy(if (state) positive else danger)
        )
        BootCheckShortArrow()
        // Fixed width with end alignment keeps the times right-aligned in one column across all
        // rows.
        Text(modifier = Modifier
            .size(
                width = getHdp(180),
                height = getHdp(45)
            ),
            textAlign = TextAlign.End,
            text = confirmTime.value,
            style = typoLabel(36).copy(color = text1)
        )
    }
}

@Composable
private fun BootCheckLongArrow() {
    Image(
        modifier = Modifier.size(
            width = getHdp(80),
            height = getHdp(10)
        ),
        painter = painterResource(com.lge.support.fifth.application.R.drawable.boot_check_arrow),
        contentDescription = "긴 화살"
    )
}

@Composable
private fun BootCheckShortArrow() {
    Image(
        modifier = Modifier.size(
            width = getHdp(80),
            height = getHdp(10)
        ),
        painter = painterResource(com.lge.support.fifth.application.R.drawable.boot_check_arrow),
        contentDescription = "짧은 화살"
    )
}

@Composable
@CLOiPreviews
fun PreviewBootCheck() {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = background1), contentAlignment = Alignment.TopStart) {
        // The fixed arguments give a mostly passing preview: chatbot false shows one failure row,
        // 70 renders the battery in the normal colour, and a 0.5f ratio fills half the disk bar.
        BootCheckContent("테스트", true, true, true, true, false, true, 70,
            DeviceStorage.DiskUsage(20.0, 10.0, 0.5f)
        )
    }
}
