package com.lge.support.fifth.application.domain.model

import androidx.compose.ui.geometry.Offset
import com.example.core_cloi.RobotState
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.PageInfoItem
import com.lge.robot.platform.data.Battery
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import org.joda.time.DateTime

/**
 * Immutable snapshot of robot and screen state. Every field is a val, so an update builds a new
 * instance through copy(). Only poiList and robotAction have no default and must be passed
 * whenever an AppState is built. The defaults describe a robot that is still starting up:
 * RobotState.INITIALIZE, Normal charge type (not charging), language "ko", no network or chatbot
 * connection, and no alert shown.
 */
data class AppState(
    val cloiState: RobotState = RobotState.INITIALIZE,          // 로봇 대기 상태 변화 감지
    val poiList: List<POI>,                                     // 전체 POI데이터
    val position: SLAM3DPos = SLAM3DPos(),                      // 3D 지도 위 로봇 위치
    val battery: Battery = Battery(),                           // 현재 배터리 정보
    val chargeType: ChargeState = ChargeState.Normal,           // 충전 타입 (관리자, 배터리, 시간, 일반)
    val robotAction: RobotAction,                               // 현재 로봇 액션 데이터들
    @get:JvmName("faceDetectReady") val isFaceDetectReady: Boolean = false,                     // 얼굴 데이터 초기화 완료 여부
    val nowSchedule: DateTime? = null,                          // 현재 진행 스케쥴
    val pageInfo: PageInfoItem = PageInfoItem(),                // 변경된 페이지 정보 (이동하는 페이지에 따른 변경이 필요한 (공통) 데이터)
    val emotion: String = "Normal",                             // 로봇의 현재 표정 상태
    val subtitleText: String = "",                              // 자막에 표시될 텍스트
    val subtitleVisible: Boolean =false,                         // 자막 표시 여부
    val chatbotLoading: Boolean = false,                        // 챗봇 로딩 상태
    val language: String = "ko",                                // 현재 언어
    val disabledPerson: Boolean = false,                        // 장애인 사용자 여부
    val adminInfo: AdminInfo = AdminInfo(),                     // 관리자 모드 관련 정보
    val alertState: AlertState = AlertState(false, "", "", { }),  // 개별 이벤트 발생 시 즉시 변경이 필요한 데이터들
    val isDocentPause: Boolean = false,
    val isDocentAvailable: Boolean = true,                     // 안내 중이지 않은 상태에서 음성인식 가능 여부
    val userSpeech: String = "",                               // 사용자의 음성 인식값을 통한 UI 표시변수
    val uiZoom: UiZoomState = UiZoomState(Offset.Unspecified, false), // UI 표시 상태 관련 변수
    val useElevator: Boolean = false,                          // 현재 경로의 엘리베이터 사용 여부
    val networkConnection: Boolean = false,
    val chatbotConnection: Boolean = false,
    val chatbotData: ChatbotResult = ChatbotResult(),
    val chatbotRawStr: String = "",
    val screenshotBase64Encoding: String = "",
    val isGnBHome: Boolean = false,
    val networkStateText: String = "",
    val queueState: CLOIState = CLOIState.InitState,
    val detectedAge: String = "",                              // 얼굴 인식으로 추정한 나이 (feature 화면)
    val isCloiReady: Boolean = false,
    val isNavigationAvailable: Boolean = false
) {
    fun isFaceDetectReady() = isFaceDetectReady
}
