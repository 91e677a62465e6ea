package com.example.core_cloi

import com.example.core_cloi.model.LedState
import com.example.core_cloi.service.NavigationService
import com.lge.robot.platform.data.Battery
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.util.poi.data.POI
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Callers are handed this interface; the DI module binds it to CloiRepositoryImpl.
 */
interface CloiRepository {

    /**
     * Unlike the StateFlow members below, these event streams expose no current value to read.
     */
    fun getRobotEvent(): SharedFlow<NavigationService.RobotEvent>
    fun getObsStatus(): SharedFlow<Boolean>
    fun getEvasionState(): SharedFlow<Boolean>
    fun getMoveCheckEvent(): SharedFlow<Boolean>

    /**
     * Plain values, not flows; readers get a snapshot and no change notification.
     */
    fun getBuildingIndex(): String
    fun isDocked(): Boolean

    // 상태
    fun getStatus(): StateFlow<RobotState>

    // 연결 여부
    fun isConnect(): StateFlow<Boolean>

    // 현재 위치
    fun getPosition(): StateFlow<SLAM3DPos>

    // slam 오류코드
    fun getSlamStatus(): StateFlow<SLAM3DPos.SLAMStatus>

    // 배터리
    fun getBatteryState(): StateFlow<Battery?>

    fun activation()
    fun resume()

    // 로봇 이동
    fun remoteMove(dir: String = "FRONT")

    // 로봇 정지
    fun stop()

    // 장애물 유형 설정
    fun setObstructionOption(mode: Int)

    // ledManager
    fun selectLedColor(req: LedState = LedState.DEFAULT)

    // 로봇 속도 설정
    fun setRobotSpeed(speed: Double)

    // backLight 설정
    fun setBackLight(state: Boolean)

    // 위치 번호로 POI ID 조회
    fun getPoiIdByPositionNo(positionName: String):String
    // 이름으로 위치 상세정보 조회
    fun getPOIMetaInfoByName(name: String) : POI?

    // 위치 목록 조회
    fun getPoiList(): List<POI>

    // GKR
    fun gkr()

    // 이름으로 goal 이동
    fun moveToGoal(poiName : String, useMoveCheck : Boolean = false, useWaitAndGo : Boolean = false)

    // 특정 좌표로 이동
    fun moveToPos(x: Double, y:Double, z:Double, deg:Double)

    /**
     * Both overloads return a position name; one searches the given POI names, the other takes an
     * elevator flag.
     */
    fun calcNearPosName(position: SLAM3DPos, pois:List<String>) : String
    fun calcNearPosName(position: SLAM3DPos, isUseElevator:Boolean) : String

    // 로봇 도킹
    fun docking()

    // 로봇 언도킹
    fun undocking()

    // 도킹 이동
    fun dockingMove()

    // 언도킹 회전
    fun undockingRotate()
}
