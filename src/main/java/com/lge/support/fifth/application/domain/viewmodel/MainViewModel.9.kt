package com.lge.support.fifth.application.domain.viewmodel

import android.media.SoundPool
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_cloi.CloiRepository
import com.example.core_cloi.model.LedState
import com.example.core_mqtt.data.DriveCommand
import com.example.face_detect.FaceDetectRepository
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.CloiBaseID
import com.lge.support.fifth.application.domain.model.EmptyRobotActionStrategy
import com.lge.support.fifth.application.domain.model.RobotAction
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel(
    private val cloiRepository: CloiRepository,
    private val faceDetectRepository: FaceDetectRepository,
    private val soundPool: SoundPool,
    val store: Store<AppState>,
    private val soundId: Int,
    private val arId: Int
) : ViewModel() {

    private var faceDetectJob: Job? = null

    private lateinit var robotId: CloiBaseID
    /**
     * With no replay or buffer, a value emitted while nothing collects is dropped, and emit
     * suspends until every active collector takes it.
     */
    private val _isFaceDetect = MutableSharedFlow<Boolean>()


    /**
     * 로봇 상태 LED색상 변경 함수
     *
     * @param ledState
     */
    fun setLed(ledState: String) {
        // Matching is exact and case-sensitive; any other string falls to DEFAULT.
        when (ledState) {
            "Charging" -> {
                cloiRepository.selectLedColor(LedState.CHARGING)
            }

            "Failed" -> cloiRepository.selectLedColor(LedState.FAIL)
            "Moving" -> cloiRepository.selectLedColor(LedState.MOVING)
            "Warning" -> cloiRepository.selectLedColor(LedState.WARNING)
            "OFF" -> cloiRepository.selectLedColor(LedState.OFF)
            else -> cloiRepository.selectLedColor(LedState.DEFAULT)
        }
    }

    /**
     * 회피 알림 음성 재생함수
     *
     */
    fun playEvasionSound() {
        // Full left and right volume, priority 0, loop 0 so it plays once, rate 1 for normal
        // speed.
        soundPool.play(
            soundId,
            1f,
            1f,
            0,
            0,
            1f
        )
    }

    /**
     * AR 알림 음성 재생함수
     *
     */
    fun playArSound() {
        soundPool.play(
            arId,
            1f,
            1f,
            0,
            0,
            1f
        )
    }

    fun cromsDriveAction(command: DriveCommand) {
        viewModelScope.launch {
            val robotAction: RobotAction = store.read { it.robotAction }
            robotAction.let {
                // The stored action's run and done strategies are emptied before the remote move
                // is sent.
                it.doneStrategy = EmptyRobotActionStrategy()
                it.runStrategy = EmptyRobotActionStrategy()
            }
            cloiRepository.remoteMove(command.name)
        }
    }

    val isFaceDetect: SharedFlow<Boolean> = _isFaceDetect

    /**
     * 카메라 사용해 얼굴 검출 요청하는 함수
     *
     */
    fun openfaceDetect() {
        // Cancel any previous detection first so only one collection job emits into _isFaceDetect.
        closeFaceDetect()
        faceDetectJob = faceDetectRepository
            .requestFaceDetect()
            .onEach {
                // Only positive results are forwarded, so collectors of isFaceDetect never receive
                // false.
                if(it){
                    _isFaceDetect.emit(true)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * 얼굴 검출 중단하는 함수
     */
    fun closeFaceDetect(){
        faceDetectJob?.let {
            // A null job means detection was never opened; a finished job is left as is.
            if(it.isActive) it.cancel()
        }
    }


    /**
     * 장애물 감지모드 변경 및 정보 전송
     *
     * @param mode
     */
    fun updateObsDetectMode(mode : Int) {
        cloiRepository.setObstructionOption(mode)
    }


    fun onSendSTTResult(result: String? = null){
        viewModelScope.launch {
            sendSttResult(
                store,
                result
            )
        }
    }

    /**
     * 로봇의 도킹 상태 확인
     *
     */
    fun getDockingState(): Boolean {
        return cloiRepository.isDocked()
    }

    /**
     * 로봇 ID 반환
     *
     */
    fun getRobotId(): CloiBaseID {
        // Throws UninitializedPropertyAccessException if robotId has not been assigned yet.
        return robotId
    }

    /**
     *
     * Calc near position name
     *
     * @param position
     * @param isUseElevator
     */
    fun calcNearPosName(position:SLAM3DPos, isUseElevator:Boolean):String{
        return cloiRepository.calcNearPosName(position,isUseElevator)
    }

    /**
     * 지정된 위치 목록과 현재 로봇의 위치를 통해 가장 가까운 노드를 반환
     *
     * @param position 로봇의 현재 위치
     * @param pois 전체 지도의 위치
     * @return 로봇이 위치한 가장 가까운 노드 명
     */
    fun calcNearPosName(position: SLAM3DPos, pois: List<String>): String{
        return cloiRepository.calcNearPosName(position,pois)
    }



    /**
     * 백라이트 온오프 명령
     *
     */
    fun setBacklight(param: Boolean) {
        cloiRepository.setBackLight(param)
    }

    private fun setRobotSpeed(speed:Double){
        Timber.i("Robot Speed Changed $speed")
        this.cloiRepository.setRobotSpeed(speed)
    }

    /**
     * GnB 홈 상태 변수 변경 함수
     *
     * @param value
     */
    fun setGnBHome(value : Boolean) {
        viewModelScope.launch {
            // The state is replaced with a copy, so only isGnBHome changes.
            store.update {
                it.copy(isGnBHome = value)
            }
        }
    }


}
