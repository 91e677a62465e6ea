/*
 * Hosts Compose content inside a classic Android view and picks a full-screen background layout
 * from the current page id. Content collects the app store state, the MQTT connection flag and the
 * SLAM status, and any new value from these flows recomposes the view and can switch the screen.
 * Known routes map straight to their image or content composables. The boot check branch builds
 * its readiness flags from all three flows. Other ids are matched by substring or exact text, with
 * InformationBack as the final fallback.
 */
package com.lge.support.fifth.application.ui.page.common.backScreen

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_cloi.RobotState
import com.example.core_mqtt.data.AppMqttClient
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.BootCheckContent
import com.lge.support.fifth.application.ui.ar.ArScreen
import com.lge.support.fifth.application.ui.component.theme.ClobotTheme
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.page.common.robot.ChargingContent
import com.lge.support.fifth.application.ui.page.common.robot.DockingContentImage
import com.lge.support.fifth.application.ui.page.common.robot.EmergencyImageContent
import com.lge.support.fifth.application.ui.page.common.robot.FailedBumperContent
import com.lge.support.fifth.application.ui.page.common.robot.FailedDockingContent
import com.lge.support.fifth.application.ui.page.common.robot.FailedEtcContent
import com.lge.support.fifth.application.ui.page.common.robot.FailedNavi
import com.lge.support.fifth.application.ui.page.common.robot.FailedZone
import com.lge.support.fifth.application.ui.page.common.robot.MoveChargeImageContent
import com.lge.support.fifth.application.ui.page.common.robot.MoveServerImageContent
import com.lge.support.fifth.application.ui.page.common.robot.ServerControlImageContent
import com.lge.support.fifth.application.ui.page.common.robot.UndockingImageContent
import com.lge.support.fifth.application.ui.page.common.standby.DocentStandbyImgContent
import com.lge.support.fifth.application.ui.page.common.standby.MoveStandbyImgContent
import com.lge.support.fifth.application.ui.page.common.standby.StandbyImgContent
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentPlayBack
import com.lge.support.fifth.application.ui.page.jeju.move.MoveBlindPositionBack
import com.lge.support.fifth.application.ui.page.jeju.move.MoveStandbyPositionContent
import com.lge.support.fifth.application.ui.page.jeju.promote.Promote1Content
import com.lge.support.fifth.application.ui.page.jeju.promote.Promote2Content
import com.lge.support.fifth.application.ui.page.jeju.promote.Promote3Content
import com.lge.support.fifth.application.ui.page.jeju.promote.Promote4Content
import com.lge.support.fifth.application.ui.page.jeju.promote.PromoteNormalContent
import com.lge.support.fifth.application.util.Utils
import timber.log.Timber

/**
 * The view model and MQTT client are taken at construction and read on every composition, and
 * attrs may be null when the view is created from code.
 */
class BaseComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val viewModel: MainViewModel,
    private val mqttClient: AppMqttClient,
) : AbstractComposeView(context, attrs) {

    @Composable
    override fun Content() {
        // Each flow is collected only while the host lifecycle is at least STARTED, and reading
        // .value below subscribes this composition to changes.
        val appState = viewModel.store.stateFlow.collectAsStateWithLifecycle()
        val isConnected = mqttClient.isConnect.collectAsStateWithLifecycle()
        val slamState = viewModel.slamStatus.collectAsStateWithLifecycle()
        // Keyed on pageInfo, so the log runs once per distinct pageInfo rather than on every
        // recomposition.
        LaunchedEffect(appState.value.pageInfo) {
            Timber.i("BackScreen; PageInfo: ${appState.value.pageInfo.page_id}")
        }
        when (appState.value.pageInfo.page_id) {
            // An empty page id also shows the boot check, so the screen is not blank before any
            // page has been set.
            NavRoute.BootCheck.route,"" -> {
                // Keyed on the whole state object, so the flag is rebuilt on every new state
                // emission and is true only when cloiState is CHARGING.
                val chargingState = remember(appState.value) { mutableStateOf(appState.value.cloiState== RobotState.CHARGING) }
                // Rebuilt only when the SLAM status changes, and true only for SLAM_STATUS_NORMAL,
                // so every other status counts as not ready.
                val slamStatus = remember(slamState.value) { mutableStateOf(slamState.value == SLAM3DPos.SLAMStatus.SLAM_STATUS_NORMAL) }
                // Has no key, but derivedStateOf tracks reads of appState inside it, so it stays
                // current and only signals a change when soc itself differs.
                val batteryLevel = remember { derivedStateOf { appState.value.battery.soc } }
                val robotState = remember(appState.value) { mutableStateOf(appState.value.cloiState) }
                val chatbotConnectState = remember(appState.value) { mutableStateOf(appState.value.chatbotConnection) }
                // Within this view, only the boot check branch is wrapped in ClobotTheme and a
                // Surface, so the other branches take their styling from their own composables.
                ClobotTheme {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(background1),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // isRelatedProcess needs both face detection and a live MQTT connection.
                            // finalBooting also requires the robot to have left INITIALIZE and every
                            // other check to pass.
                            BootCheckContent(
                                isConStation = chargingState.value,
                                isSlamNormal = slamStatus.value,
                                isRelatedProcess = appState.value.isFaceDetectReady() && isConnected.value,
                                isNetConn = appState.value.networkConnection,
                                isChatbotConn = chatbotConnectState.value,
                                finalBooting = robotState.value != RobotState.INITIALIZE
                                        && appState.value.networkConnection
                                        && appState.value.isFaceDetectReady()
                                        && chatbotConnectState.value
                                        && isConnected.value
                                        && slamStatus.value,
                                batteryState = batteryLevel.value
                            )
                        }
                    }
                }
            }

            NavRoute.Emergency.route -> {
                // The battery level is passed as text, for example a soc of 57 becomes "57".
                EmergencyImageContent(appState.value.battery.soc.toString())
            }

            NavRoute.Standby.route -> {
                // Passes an empty callback, so whatever event StandbyImgContent raises through it
                // has no effect here.
                StandbyImgContent {
                }
            }
            NavRoute.Undocking.route -> { UndockingImageContent() }
            NavRoute.Docking.route -> { DockingContentImage() }
            NavRoute.MoveCharge.route -> { MoveChargeImageContent() }
            NavRoute.MoveStandby.route -> { MoveStandbyImgContent() }
            NavRoute.DocentStandby.route -> { DocentStandbyImgContent() }
            NavRoute.Charging.route -> {
                // Receives the whole app state plus two callbacks: the first sends Event.UnDocking
                // to the view model, and the second powers the display down.
                ChargingContent(
                    appState.value,
                    {viewModel.receiveEvent(Event.UnDocking)},
                    {
                        // The backlight is switched off first and then the LED is set to "OFF",
                        // both through the view model.
                        viewModel.setBacklight(false)
                        viewModel.setLed("OFF")
                    })
            }
            NavRoute.DocentPlay.route -> { DocentPlayBack(viewModel) }
            NavRoute.PromoteNormal.route -> { PromoteNormalContent() }
            "promote_1" -> { Promote1Content() }
            "promote_2" -> { Promote2Content() }
            "promote_3" -> { Promote3Content() }
            "promote_4" -> { Promote4Content() }
            "move-docent-guide-arrive", "move-docent-arrive", "move-interactive-arrive" -> {
                // These exact arrival ids must be matched here. Each of them contains
                // "move-docent" or "move-interactive", so in the else branch they would show the
                // AR screen instead of InformationBack.
                InformationBack(context, viewModel)
            }
            "move-standby-position" -> {
                MoveStandbyPositionContent()
            }
            else -> {
                // Substring test, so an id such as "move-docent-3" or "move-position-2" takes this
                // branch. The when branches run in order, so the exact ids above are handled
                // before this test.
                if(appState.value.pageInfo.page_id.contains("move-docent") ||
                    appState.value.pageInfo.page_id.contains("move-interactive") ||
                    appState.value.pageInfo.page_id.contains("move-position")) {
                    // This collection only exists while this branch is composed, and it stops when
                    // the page moves to another screen.
                    val poi = viewModel.moveActionPoi.collectAsStateWithLifecycle()
                    // On an emulator, a plain heading with the POI name is shown instead of the AR
                    // screen.
                    if (Utils.isUseEmulator()) {
                        Text(
                            text = "${poi.value.name} 입니다",
                            style = typoHeading(80).copy(color = pureBlack),
                        )
                    } else {
                        // The position number is resolved from the POI's poi field, and ArScreen
                        // also gets a string resource id looked up from compId.
                        val nPositionNo = viewModel.getPoiIdByPositionNo(poi.value.poi)
                        ArScreen(
                            viewModel,
                            Utils.getStringId(context, poi.value.compId),
                            nPositionNo
                        )
                    }
                }else if(appState.value.pageInfo.page_id.contains("move-blind-position")) {
                    // "move-blind-position" does not contain "move-position" as a contiguous
                    // substring, so it fails the first test and reaches this check.
                    MoveBlindPositionBack(viewModel)
                }else if(appState.value.pageInfo.page_id == "failed-navi") { FailedNavi()
                } else if(appState.value.pageInfo.page_id == "failed-bumper") { FailedBumperContent()
                } else if(appState.value.pageInfo.page_id == "failed-docking") { FailedDockingContent()
                } else if(appState.value.pageInfo.page_id == "failed-etc") { FailedEtcContent()
                } else if(appState.value.pageInfo.page_id == "failed-zone") { FailedZone()
                } else if(appState.value.pageInfo.page_id == "move-server") { MoveServerImageContent()
                } else if(appState.value.pageInfo.page_id == "server-control") { ServerControlImageContent()
                } else { InformationBack(context, viewModel) }
            }
        }
    }
}
