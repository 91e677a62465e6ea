/*
 * Wraps a NavigationManager. Command methods such as move, docking, rotate and stop call it
 * directly, while results come back through one listener that initialize installs for as long as
 * its flow is collected. That listener maps raw status and message codes to RobotEvent values for
 * the collector. It also updates the position, boot, action-status and SLAM-status state flows and
 * the obstacle and halfway-pause shared flows, which change only while initialize is collected.
 * moveCheckAction is state shared by both sides: move arms it, and the SLAM position callback
 * pauses the robot once it is within half the requested distance of the POI.
 */
package com.example.core_cloi.service

import com.lge.robot.platform.data.ActionInfo
import com.lge.robot.platform.data.ActionStatus
import com.lge.robot.platform.data.ErrorReport
import com.lge.robot.platform.data.LppOption
import com.lge.robot.platform.data.NaviAcceptInfo
import com.lge.robot.platform.data.NaviActionInfo
import com.lge.robot.platform.data.NaviStatus2
import com.lge.robot.platform.data.PosXYZDeg
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.navigation.navigation.NavigationManager
import com.lge.robot.platform.navigation.navigation.NavigationResultListener
import com.lge.robot.platform.util.poi.data.POI

import javax.inject.Inject

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

/**
 * A move to a POI farther than this arms the halfway pause (see move).
 */
private const val MOVE_CHECK_DISTANCE = 50

/**
 * navigation 관련 서비스로 subscribe to state
 * @property slamStatus [StateFlow] [SLAM3DPos.SLAMStatus]
 * @property moveCheckEvent [SharedFlow] 이동 거리의 절반 지점 도달 시 정지
 * @property nm delegate [NavigationManager]
 * @property poiService delegate [PoiService]
 */
class NavigationService @Inject constructor(
    private val nm: NavigationManager,
    private val poiService: PoiService,
) {
    /**
     * Halfway-pause settings for one move. use arms the check, distance is the caller's value that
     * sets the threshold, and poi supplies the target x and y. The check runs only while use is
     * true and isSend is false.
     */
    inner class MoveCheckAction(
        val use: Boolean = false,
        val distance: Double = 0.0,
        val isSend: Boolean = false,
        val poi: POI
    )

    /**
     * Events the listener installed by initialize sends to that flow's collector.
     */
    sealed class RobotEvent {
        object None : RobotEvent()
        object MoveAccepted : RobotEvent()
        object MoveDone : RobotEvent()
        object MoveFail : RobotEvent()
        object DockingDone : RobotEvent()
        object DockingFailed : RobotEvent()
        object UndockingAccept : RobotEvent()
        object UndockingDone : RobotEvent()
        object Initialized : RobotEvent()
        object DockingAccepted : RobotEvent()
        object RotateDone : RobotEvent()
        object FailedNaviEtc : RobotEvent()
    }

    /**
     * moveCheckAction is not cleared here; the listener clears it when the navigation event logged
     * as STOP COMMAND arrives.
     */
    fun stop() {
        nm.doStopEx()
    }


    /**
     * Written by the command methods and by listener callbacks, and read and cleared in
     * onSLAM3DResult; null means no halfway pause is pending.
     */
    private var moveCheckAction: MoveCheckAction? = null

    fun move(
        poiName: String,
        distance: Double?,
        moveSpeed: Double,
        lppOption: LppOption? = null
    ) {
        // Hyphens become en dashes before matching nameKr, so a name given as "A-1" matches a POI
        // whose nameKr is "A–1".
        val revicedPoiName = poiName.replace("-", "–")
        // If no POI in the current building matches, the method returns without a command and
        // leaves any earlier moveCheckAction in place.
        val poi = poiService.poiList.find { it.nameKr == revicedPoiName } ?: run {
            return
        }
        // The pause is armed only for a given distance above 50; for example, 80 arms it and 30 or
        // null clears it.
        moveCheckAction = if (distance != null && distance > MOVE_CHECK_DISTANCE) {
            MoveCheckAction(true, distance, false, poi)
        } else {
            null
        }
        // With an LppOption the move goes through doMoveToGoalWithPOINLPP; otherwise the plain POI
        // move is used.
        lppOption?.let {
            nm.doMoveToGoalWithPOINLPP(poi.poiId, moveSpeed, it)
        } ?: run {
            nm.doMoveToGoalWithPOI(poi.poiId, moveSpeed)
        }
    }

    fun moveChargePlace(moveSpeed: Double) {
        // chargerPOI is a default POI() if PoiService's lookup threw. The halfway pause is cleared
        // because this move has no distance.
        val poi = poiService.chargerPOI
        moveCheckAction = null
        nm.doMoveToGoalWithPOI(poi.poiId, moveSpeed)
    }

    /**
     * True only when the error report belongs to the move-to-goal action and its subID is
     * INVALID_TARGET; a null status or errorReport gives false.
     */
    private fun isInvalidTarget(status: NaviStatus2?): Boolean {
        return status?.errorReport?.let {
            it.id == ActionInfo._e_action_id.eMove2Goal.value && status.errorReport.subID == NaviActionInfo.MotionStatus.INVALID_TARGET.value
        } ?: run {
            false
        }
    }

    fun remoteMove(dir: String) {
        Triple(
            position.value.robotPos.x,
            position.value.robotPos.y,
            position.value.robotPos.z,
        ).also { (x, y, z) ->
            val deg = position.value.robotPos.deg
            // rad is the negated heading in radians and sinValue negates the sine back, so
            // (cosValue, sinValue) equals (cos deg, sin deg), the unit heading vector; deg 90
            // gives about (0, 1).
            val rad = -deg * PI / 180f
            val cosValue = cos(rad)
            val sinValue = sin(rad) * -1
            when (dir) {
                "FRONT" -> {
                    // Targets the point half a unit ahead along the heading, keeping the heading;
                    // from (0, 0) at deg 90 that is about (0, 0.5).
                    moveToPos(x + cosValue / 2, y + sinValue / 2, z, deg)
                }
                "BACK" -> {
                    // Targets half a unit behind and turns the heading around within ±180: 90
                    // becomes -90, -30 becomes 150, 0 becomes 180.
                    moveToPos(x - cosValue / 2, y - sinValue / 2, z, if (deg > 0) deg - 180f else deg + 180f)
                }
                "LEFT" -> {
                    // LEFT and RIGHT rotate in place by 90 degrees relative to the current
                    // heading; any other dir string sends nothing.
                    nm.doRelativeRotationEx(90.0)
                }
                "RIGHT" -> {
                    nm.doRelativeRotationEx(-90.0)
                }
            }
        }
    }

    /**
     * Absolute pose on the current building and floor from PoiService; moveCheckAction is left
     * unchanged.
     */
    fun moveToPos(x : Double, y : Double, z : Double, deg : Double) {
        val posXYZDeg = PosXYZDeg(x, y, z, deg)
        nm.doMoveToGoalEx(poiService.currentBuildingIndex, poiService.floorIndex, posXYZDeg, 1.0, 3.0)
    }

    fun undocking() {
        nm.doUndockingEx()
    }

    /**
     * 네비게이션 리스너를 받는다.
     */
    fun initialize(): Flow<RobotEvent> =
        callbackFlow {
            // Each callback first runs the interface's default through super, then updates state
            // or sends events.
            nm.setListener(object : NavigationResultListener {
                override fun onActionStatusResult(actionStatus: ActionStatus?) {
                    super.onActionStatusResult(actionStatus)
                    Timber.Forest.v(actionStatus.toString())
                    _actionStatus.value = actionStatus
                }

                override fun onNaviStatus2Result(res: NaviStatus2?) {
                    super.onNaviStatus2Result(res)
                    Timber.Forest.v("onStatus2Result $res")
                    // bootState follows every status message and becomes null when res is null.
                    _bootState.value = res?.bootSeq
                    // Branches are checked in order, so an invalid target takes precedence over
                    // the sensor and SLAM checks. trySendBlocking can block this callback thread
                    // while the channel buffer is full, whereas trySend elsewhere drops the event.
                    when {
                        isInvalidTarget(res) -> {
                            Timber.Forest.e("TARGET Out of Map")
                            trySendBlocking(RobotEvent.FailedNaviEtc)
                        }

                        res != null && res.errorReport.event == ErrorReport._e_error_event.eERR_SENSOR -> {
                            // emergency sensor errors are not handled here
                            when (res.errorReport.id) {
                                ErrorReport.sensorID.sensorEMERGENCY.value -> {
                                }
                            }
                        }
                        // For SLAM errors only subID 2 becomes FailedNaviEtc; other subIDs are
                        // ignored.
                        res != null && res.errorReport.event == ErrorReport._e_error_event.eERR_SLAM -> {
                            when (res.errorReport.subID) {
                                2 -> {
                                    trySendBlocking(RobotEvent.FailedNaviEtc)
                                }
                            }
                        }
                    }
                }

                override fun onSLAM3DResult(pos: SLAM3DPos?) {
                    super.onSLAM3DResult(pos)
                    pos?.let {
                        Timber.Forest.v("onSLAM3DResult $it")
                        // SLAM status and the full pose are published on every non-null result;
                        // null results are skipped entirely.
                        _slamStatus.value = pos.slamStatus
                        _position.value = pos

                        if (moveCheckAction?.use == true && moveCheckAction?.isSend == false) {
                            // Straight-line distance in the x-y plane from the robot to the target
                            // POI; z is ignored.
                            val distance = sqrt(
                                ((moveCheckAction!!.poi.positionX - it.robotPos.x) * (moveCheckAction!!.poi.positionX - it.robotPos.x)) + (moveCheckAction!!.poi.positionY - it.robotPos.y) * (moveCheckAction!!.poi.positionY - it.robotPos.y)
                            )

                            // pause once the robot has covered half of the requested distance
                            if (distance < moveCheckAction!!.distance / 2) {
                                // With distance 80 the robot pauses once it is under 40 from the
                                // POI. Clearing moveCheckAction right after makes the pause fire
                                // only once per move.
                                nm.doPauseEx()
                                _moveCheckEvent.tryEmit(true)
                                moveCheckAction = null
                            }
                        }
                    }
                }

                override fun onAccept(messageType: Int, info: NaviAcceptInfo?) {
                    super.onAccept(messageType, info)
                    Timber.Forest.v("onAccept $messageType $info")
                    // Accept codes map to RobotEvent values; any code not listed produces nothing.
                    when (messageType) {
                        81965 -> {
                            trySendBlocking(RobotEvent.MoveAccepted)
                        }

                        81971 -> {
                            trySendBlocking(RobotEvent.MoveFail)
                        }

                        81963 -> {
                            trySendBlocking(RobotEvent.DockingAccepted)
                        }

                        81964 -> {
                            trySendBlocking(RobotEvent.UndockingAccept)
                        }
                    }
                }

                override fun onOBSDetectionResult(messageType: Int, id: Int) {
                    super.onOBSDetectionResult(messageType, id)
                    // Emits true or false on obsDetect depending on which of the two codes
                    // arrives; other codes are ignored.
                    when (messageType) {
                        81926 -> {
                            _obsDetect.tryEmit(false)
                        }

                        81925 -> {
                            _obsDetect.tryEmit(true)
                        }
                    }
                }

                override fun onNavigationEvent(messageType: Int, status: ActionStatus?) {
                    super.onNavigationEvent(messageType, status)
                    Timber.Forest.d("onNavigationEvent $messageType status: $status")
                    // Completion codes map to RobotEvent values, and some codes only log. A
                    // finished move and the stop command also clear moveCheckAction, so a later
                    // SLAM update cannot pause a move that has already ended.
                    when (messageType) {
                        81937 -> {
                            Timber.Forest.d("move to goal Success")
                            moveCheckAction = null
                            trySend(RobotEvent.MoveDone)
                        }

                        81954 -> {
                            Timber.Forest.d("move to goal FAIL")
                            trySend(RobotEvent.MoveFail)
                        }

                        81932 -> {
                            Timber.Forest.d("docking Success")
                            trySend(RobotEvent.DockingDone)
                        }

                        81949 -> {
                            Timber.Forest.d("docking FAIL")
                            trySend(RobotEvent.DockingFailed)
                        }

                        81933 -> {
                            Timber.Forest.d("Undocking Success")
                            trySend(RobotEvent.UndockingDone)
                        }

                        81950 -> Timber.Forest.d("Undocking FAIL")
                        81929 -> {
                            Timber.Forest.i("Initialze Event: State: $status")
                            trySend(RobotEvent.Initialized)
                        }

                        6149 -> {
                            Timber.Forest.d("STOP COMMAND")
                            moveCheckAction=null
                        }

                        81931 -> {
                            Timber.Forest.e("Rotate SUCCESS")
                            trySend(RobotEvent.RotateDone)
                        }
                        81948 -> {
                            Timber.Forest.e("Rotate FAIL")
                        }
                    }
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    super.onError(errorCode, errorMsg)
                    Timber.Forest.e("NavigationService::ERROR $errorCode, $errorMsg")
                    // checkNaviError only logs; every error, whatever its code, still reaches the
                    // collector as FailedNaviEtc.
                    checkNaviError(errorCode)
                    trySend(RobotEvent.FailedNaviEtc)
                }
            })
            // Sent after the listener is set, so its reply can be delivered to this flow.
            nm.requestInitialized()
            // Keeps the flow open until the collector cancels, then clears the listener.
            awaitClose { nm.setListener(null as NavigationResultListener?) }
        }

    fun gkr() {
        nm.requestGKR(poiService.currentBuildingIndex, poiService.floorIndex)
    }

    fun setObstructionOption(mode: Int) {
        nm.setObstructionOption(mode)
    }

    fun rotate(deg: Double) {
        nm.doRelativeRotationEx(deg)
    }

    fun resume() {
        nm.doResumeEx()
    }

    /**
     * Clearing moveCheckAction keeps a pending check from an earlier move from pausing the docking
     * run.
     */
    fun docking() {
        moveCheckAction = null
        nm.doDockingEx()
    }

    /**
     * Compares errorCode with enum ordinals rather than enum values, and only logs; unmatched
     * codes are silent.
     */
    private fun checkNaviError(errorCode: Int) {
        if (errorCode == ErrorReport._e_error_event.eERR_SLAM_NON_OPERATION_AREA.ordinal) {
            Timber.Forest.e("ERROR SLAM_NON_OPERATION_AREA, $errorCode")
        } else if (errorCode == ErrorReport._e_error_event.eERR_ACTION.ordinal) {
            Timber.Forest.e("ERROR checkNaviError, eERR_ACTION, $errorCode")
        } else if (errorCode == ErrorReport._e_error_event.eERR_SLAM.ordinal) {
            Timber.Forest.e("ERROR checkNaviError, eERR_SLAM, $errorCode")
        }
    }

    /**
     * Holds a default SLAM3DPos until the first SLAM result, so remoteMove called before then
     * starts from its default coordinates.
     */
    private val _position = MutableStateFlow(SLAM3DPos())
    val position = _position.asStateFlow()

    private val _bootState = MutableStateFlow<NaviStatus2._e_boot_seq?>(null)
    val bootState = _bootState.asStateFlow()

    private val _actionStatus = MutableStateFlow<ActionStatus?>(null)
    val actionStatus = _actionStatus.asStateFlow()

    /**
     * Reports INITIALIZING until the first SLAM result arrives.
     */
    private val _slamStatus = MutableStateFlow(SLAM3DPos.SLAMStatus.SLAM_STATUS_INITIALIZING)
    val slamStatus = _slamStatus.asStateFlow()

    /**
     * The unbounded extra buffer lets tryEmit from callbacks succeed without suspending; with no
     * replay, values emitted while nobody collects are lost.
     */
    private val _obsDetect = MutableSharedFlow<Boolean>(extraBufferCapacity = Int.MAX_VALUE)
    val obsDetect = _obsDetect.asSharedFlow()

    private val _moveCheckEvent = MutableSharedFlow<Boolean>(extraBufferCapacity = Int.MAX_VALUE)
    val moveCheckEvent = _moveCheckEvent.asSharedFlow()
}
