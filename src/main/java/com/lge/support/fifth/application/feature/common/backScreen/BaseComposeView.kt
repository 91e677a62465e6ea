/*
 * Chooses and draws the robot's back screen from shared app state. Several state flows are
 * collected as lifecycle-aware Compose state, and the current page id picks one composable. Known
 * routes are handled in the `when` branches. Any other id goes through an if-else chain of
 * substring and exact matches, with `BackInformation` as the final fallback. Two branches compute
 * more than the rest: boot check combines many readiness signals, and the docent or position move
 * resolves a POI and a title before showing `ArScreen`.
 */
package com.lge.support.fifth.application.feature.common.backScreen

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_cloi.RobotState
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.ar.ArViewModel
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.DeviceStorage
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.common.bootCheck.BootCheckContent
import com.lge.support.fifth.application.feature.common.bootCheck.BootCheckViewModel
import com.lge.support.fifth.application.feature.common.robot.ChargingContent
import com.lge.support.fifth.application.feature.common.robot.DockingContentImage
import com.lge.support.fifth.application.feature.common.robot.EmergencyImageContent
import com.lge.support.fifth.application.feature.common.robot.FailedBumperContent
import com.lge.support.fifth.application.feature.common.robot.FailedDockingContent
import com.lge.support.fifth.application.feature.common.robot.FailedEtcContent
import com.lge.support.fifth.application.feature.common.robot.FailedNaviContent
import com.lge.support.fifth.application.feature.common.robot.FailedZoneContent
import com.lge.support.fifth.application.feature.common.robot.MoveChargeImageContent
import com.lge.support.fifth.application.feature.common.robot.MoveServerImageContent
import com.lge.support.fifth.application.feature.common.robot.ServerControlImageContent
import com.lge.support.fifth.application.feature.common.robot.UndockingImageContent
import com.lge.support.fifth.application.feature.docent.DocentPlayBack
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.feature.exhibits.ExhibitsDonatedPlayBack
import com.lge.support.fifth.application.feature.infoExhibition.InfoExhibitionViewModel
import com.lge.support.fifth.application.feature.move.MoveBlindPositionBack
import com.lge.support.fifth.application.feature.move.MoveStandbyPositionContent
import com.lge.support.fifth.application.feature.promote.MovePromoteContent
import com.lge.support.fifth.application.feature.promote.Promote1Content
import com.lge.support.fifth.application.feature.promote.Promote2Content
import com.lge.support.fifth.application.feature.promote.Promote3Content
import com.lge.support.fifth.application.feature.promote.Promote4Content
import com.lge.support.fifth.application.feature.standby.StandbyImgContent
import com.lge.support.fifth.application.ui.ar.ArScreen
import com.lge.support.fifth.application.ui.component.theme.ClobotTheme
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.util.Utils

import com.example.core_mqtt.data.AppMqttClient

import timber.log.Timber

/**
 * Compose host that sits inside a classic view hierarchy. Its view models and MQTT client come in
 * through the constructor, and `attrs` may be omitted.
 */
class BaseComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val viewModel: SharedViewModel,
    private val docentViewModel: DocentViewModel,
    private val arViewModel: ArViewModel,
    private val infoExhibitionViewModel: InfoExhibitionViewModel,
    private val mqttClient: AppMqttClient,
    private val bootCheckViewModel: BootCheckViewModel
) : AbstractComposeView(context, attrs){

    /**
     * `AbstractComposeView` calls this as its composition root. Any change in the states collected
     * below recomposes it and re-runs the page dispatch.
     */
    @Composable
    override fun Content() {
        // `collectAsStateWithLifecycle` collects only while the host lifecycle is at least
        // STARTED. Every branch below reads these delegated values.
        val appState : AppState by viewModel.store.stateFlow.collectAsStateWithLifecycle()
        val externalData by viewModel.externalDataStore.stateFlow.collectAsStateWithLifecycle()
        val isMqttConnected by mqttClient.isConnect().collectAsStateWithLifecycle()
        val slamStatus by viewModel.slamStatus.collectAsStateWithLifecycle()
        val robotType by viewModel.robotType.collectAsStateWithLifecycle()
        // This list is only read in the move-docent or move-position branch, where it supplies
        // each collection's floor.
        val allCollectionDataList by infoExhibitionViewModel.allCollectionDataList.collectAsStateWithLifecycle()

        // Keyed on `pageInfo`, so the log fires once per distinct page value and not on every
        // recomposition.
        LaunchedEffect(appState.pageInfo) {
            Timber.i("BackScreen; PageInfo: " + appState.pageInfo.page_id)
        }

        // Branches compare `page_id` by equality. Ids that are not routes listed here fall to the
        // else chain.
        when (appState.pageInfo.page_id) {
            NavRoute.Emergency.route -> {
                EmergencyImageContent(appState.battery.SOC.toString())
            }

            // An empty page id shows the boot check too, which covers the state before any page
            // has been set.
            NavRoute.BootCheck.route,
                "" -> {
                // `remember` is keyed on the whole `appState`, so any state update recreates this
                // flag from the current `cloiState`.
                val isCharging = remember(appState) { mutableStateOf(appState.cloiState == RobotState.CHARGING) }
                val isSLAMAvailable = remember(slamStatus) { mutableStateOf(slamStatus == SLAM3DPos.SLAMStatus.SLAM_STATUS_NORMAL) }
                // No remember key, but the lambda reads `appState` through its State delegate. The
                // derived battery value therefore still follows SOC updates.
                val batteryState: State<Int> = remember { derivedStateOf { appState.battery.SOC } }
                val robotState = remember(appState) { mutableStateOf(appState.cloiState) }
                // `remember` is keyed on `connection`, so the flag is recreated whenever the
                // chatbot connection value in `externalData` changes.
                val chatbotConnection = remember(externalData.connection) { mutableStateOf(externalData.connection) }
                val isDbDataLoaded by bootCheckViewModel.dbDataLoadResult.collectAsStateWithLifecycle()

                // Created once while this branch stays composed. `getStorageUsage` is still called
                // on every recomposition.
                val deviceStorage = remember { DeviceStorage() }

                ClobotTheme {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(color = background1)
                        ) {

                            // `isFaceDetectionAvailable` needs three things at once: face
                            // detection ready, MQTT connected and DB data loaded.
                            BootCheckContent(
                                installedId = viewModel.robotId.installId,
                                isChargingMode = isCharging.value,
                                isSLAMAvailable = isSLAMAvailable.value,
                                isFaceDetectionAvailable = appState.isFaceDetectReady() && isMqttConnected && isDbDataLoaded,
                                isNavigatorAvailable = appState.networkConnection,
                                isChatBotAvailable = chatbotConnection.value,
                                isBootCheckFinish = if(Utils.isUseEmulator() && isDbDataLoaded){
                                    true
                                } else {
                                    robotState.value != RobotState.INITIALIZE &&
                                            appState.networkConnection &&
                                            appState.isFaceDetectReady() &&
                                            chatbotConnection.value &&
                                            isMqttConnected &&
                                            isSLAMAvailable.value &&
                                            isDbDataLoaded
                                },
                                batteryState = batteryState.value,
                                storageUsage = deviceStorage.getStorageUsage()
                            )
                        }
                    }
                }
            }


            NavRoute.Standby.route -> {
                StandbyImgContent()
            }
            NavRoute.Undocking.route -> {
                UndockingImageContent()
            }
            NavRoute.Docking.route -> {
                DockingContentImage()
            }
            NavRoute.MoveCharge.route -> {
                MoveChargeImageContent()
            }
            // The first callback sends `UnDocking` to the shared view model. The second turns the
            // backlight off and sets the LED to "OFF".
            NavRoute.Charging.route -> {
                ChargingContent(
                    appState.chargeType,
                    appState.battery.SOC, appState.adminInfo.forceChargingMode.moveLimitEndTime,
                    {
                        viewModel.receiveEvent(Event.UnDocking)
                    },
                    {
                        viewModel.setBacklight(false)
                        viewModel.setLed("OFF")
                    })
            }
            else -> {
                // Order matters here because several checks use `contains`. An id containing
                // "docent-play" is caught first, even if it also contains "move-docent". Exact
                // matches such as "promote_1" only hit identical strings.
                if(appState.pageInfo.page_id.contains("docent-play")){
                    /** 도슨트 플레이 중 start */

                    DocentPlayBack(viewModel, docentViewModel)
                    /** 도슨트 플레이 중 end */
                }else if(appState.pageInfo.page_id.contains("exhibits-donated-play")){
                    /* 기증 유물 재생 중 화면 start */
                    ExhibitsDonatedPlayBack(viewModel, docentViewModel)
                    /* 기증 유물 재생 중 화면 end */
                }else if(appState.pageInfo.page_id == "move-promote"){
                    /** 홍보 화면 start */
                    MovePromoteContent()
                    /** 홍보 화면 end */
                }else if(appState.pageInfo.page_id == "promote_1"){
                    Promote1Content()
                }else if(appState.pageInfo.page_id == "promote_2"){
                    Promote2Content()
                }else if(appState.pageInfo.page_id == "promote_3"){
                    Promote3Content()
                }else if(appState.pageInfo.page_id == "promote_4"){
                    Promote4Content()
                }else if(appState.pageInfo.page_id == "move-standby-position"){
                    /** 대기 포지션 이동 중 화면 start */
                    MoveStandbyPositionContent()
                    /** 대기 포지션 이동 중 화면 end */
                }else if(appState.pageInfo.page_id.contains("move-docent") || appState.pageInfo.page_id.contains("move-position")){
                    /** 도슨트 지점 이동 중 화면 start */

                    val locInfo by arViewModel.nowPoiLocationInfo.collectAsStateWithLifecycle()

                    // `realPoi` is declared `var` because the floor check below may replace the
                    // mapped id.
                    var realPoi = viewModel.getPoiIdByPositionNo(locInfo.poi)

                    // 로봇이 담당하지 않는 층의 전시물이면 대체 POI 사용
                    val collectionInfo = allCollectionDataList.find { it.poi == realPoi }
                    // If no collection matches `realPoi`, the mapped id is kept. Robot1 accepts
                    // only floor "2" and Robot2 only floor "3"; for example, Robot1 on a floor "3"
                    // item gets "p500". Any other robot type is left unchanged.
                    collectionInfo?.let{
                        if(robotType == RobotType.Robot1 && it.floor != "2"){
                            realPoi = "p500"
                        }else if(robotType == RobotType.Robot2 && it.floor != "3"){
                            realPoi = "p503"
                        }
                    }

                    // `stringId` comes from `compId`. The name-based `stringByName` below only
                    // appears in the debug log.
                    val stringId = Utils.getStringId(context, locInfo.compId)
                    val stringByName = Utils.getStringId(context, locInfo.name)
                    val viewColl = infoExhibitionViewModel.collectionDetailData.value
                    val titleByCollection = viewColl.title
                    // Falls back to an empty string when `etc` is null, so the blank checks below
                    // treat a missing way-point title like an empty one.
                    val wayPoiTitle = externalData.responseResult.customCode.etc ?: ""

                    // Picks the title in this order. A move-docent id uses the `compId` string. A
                    // move-position id uses the `compId` string when the POI starts with "p5",
                    // otherwise the way-point title, or the collection title if that is blank.
                    val title = when {
                        // An id that contains both "move-docent" and "move-position" is handled
                        // here, because this check comes first.
                        appState.pageInfo.page_id.contains("move-docent") -> stringId
                        appState.pageInfo.page_id.contains("move-position") -> {
                            if(locInfo.poi.startsWith("p5")){
                                stringId
                            }else{
                                // 경유지 제목이 없으면 컬렉션 제목 사용
                                if(wayPoiTitle.isBlank()){
                                    titleByCollection
                                } else wayPoiTitle
                            }
                        }
                        else -> {
                            titleByCollection
                        }
                    }

                    // If the chosen title is blank, for example a blank `compId` string, the
                    // way-point title is used instead, even if that is also blank.
                    val dockingTitle = if(title.isBlank()) wayPoiTitle else title

                    Timber.d("AR 후면 정보:" +
                            "locInfo: ${locInfo} " +
                            "realPoi:${realPoi}, " +
                            "titleByCompId:$stringId, " +
                            "titleByName:$stringByName, " +
                            "titleByCollection:$titleByCollection, " +
                            "title:${dockingTitle}")

                    // `ArScreen` receives the floor-corrected POI and the final title, not the raw
                    // `locInfo` values.
                    ArScreen(viewModel, arViewModel, dockingTitle, realPoi)
                    /** 도슨트 지점 이동 중 화면 end */
                }else if(appState.pageInfo.page_id.contains("move-blind-position")){
                    /* 시각장애인 위치 이동 중 화면 start */
                    MoveBlindPositionBack(viewModel, docentViewModel)
                    /* 시각장애인 위치 이동 중 화면 end */
                }else if(appState.pageInfo.page_id == "failed-navi"){
                    // 주행 오류 화면 start
                    FailedNaviContent()
                    // 주행 오류 화면 end
                }else if(appState.pageInfo.page_id == "failed-bumper"){
                    // 범퍼 오류 화면 start
                    FailedBumperContent()
                    // 범퍼 오류 화면 end
                }else if(appState.pageInfo.page_id == "failed-docking"){
                    // 도킹 오류 화면 start
                    FailedDockingContent()
                    // 도킹 오류 화면 end
                }else if(appState.pageInfo.page_id == "failed-etc"){
                    FailedEtcContent()
                }else if(appState.pageInfo.page_id == "failed-zone"){
                    // Like the other failure pages, this needs an exact id match, so a suffixed id
                    // such as "failed-zone-1" falls through to `BackInformation`.
                    FailedZoneContent()
                }else if(appState.pageInfo.page_id == "move-server"){
                    //server 이동
                    MoveServerImageContent()
                }else if(appState.pageInfo.page_id == "server-control"){
                    //server 제어
                    ServerControlImageContent()
                }else{
                    // Fallback for every page id not matched above. It receives the view's context
                    // along with the shared view model.
                    BackInformation(context, viewModel)
                }

            }
        }
    }
}
