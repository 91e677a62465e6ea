/*
 * Exposes the robot's state, position, sensor and navigation events as flows, and turns app
 * commands into platform calls for moving, docking, lights and LEDs. Two coroutine scopes split
 * the work: _cloiScope runs collectors for the object's whole life, while _connectScope is rebuilt
 * on each robot manager connection and holds the collectors that need a live connection.
 * Navigation events, boot state and sensor statuses all write one shared _status value, and most
 * commands do nothing while it is still INITIALIZE. Moves by name go through a position-id map and
 * a POI lookup by name before reaching the navigation service.
 */
package com.example.core_cloi

import android.os.Build
import com.example.core_cloi.model.LedState
import com.example.core_cloi.service.MonitoringService
import com.example.core_cloi.service.NavigationService
import com.example.core_cloi.service.PoiService
import com.example.core_cloi.service.RobotPlatform
import com.example.core_cloi.service.SensorService
import com.lge.robot.platform.data.ActionStatus
import com.lge.robot.platform.data.Battery
import com.lge.robot.platform.data.LppOption
import com.lge.robot.platform.data.NaviActionInfo
import com.lge.robot.platform.data.NaviStatus2
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.device.led.LedManager
import com.lge.robot.platform.power.IPowerModeListener
import com.lge.robot.platform.power.IPowerStateListener
import com.lge.robot.platform.power.PowerManager
import com.lge.robot.platform.util.poi.data.POI
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Dependencies are injected, and construction at once starts collectors and a sensor poll loop and
 * switches the displays on, so creating an instance has side effects on the robot.
 */
class CloiRepositoryImpl @Inject constructor(
    private val platform: RobotPlatform,
    private val poiService: PoiService,
    private val ledManager: LedManager,
    private val powerManager: PowerManager,
    private val navigationService: NavigationService,
    private val sensorService: SensorService,
    private val monitoringService: MonitoringService
) : CloiRepository {

    /**
     * SupervisorJob keeps one failing collector from cancelling the others; this scope is never
     * rebuilt, unlike _connectScope.
     */
    private val _cloiScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Holds the collectors set up for the current robot manager connection.
     */
    private var _connectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val _isConnect = MutableStateFlow(false)

    /**
     * Holds the latest power mode value from either power mode callback; it starts at 0 until the
     * first callback.
     */
    private val _powerState = MutableStateFlow(0)

    private val _batteryState = MutableStateFlow<Battery?>(null)
    private val batteryState = _batteryState.asStateFlow()
    override fun getBatteryState() = batteryState
    private val position = navigationService.position
    override fun getPosition() = position
    override fun getSlamStatus() = navigationService.slamStatus
    override fun getObsStatus() = navigationService.obsDetect
    override fun getMoveCheckEvent(): SharedFlow<Boolean> = navigationService.moveCheckEvent

    /**
     * With no buffer, emit suspends until every current subscriber has taken the value, and a
     * value sent while nobody collects is dropped.
     */
    private val _evasionState = MutableSharedFlow<Boolean>()
    override fun getEvasionState(): SharedFlow<Boolean> = _evasionState.asSharedFlow()

    /**
     * The unbounded extra buffer means emit never suspends, so a slow subscriber cannot stall the
     * navigation collector that feeds this flow.
     */
    private val _robotEvent =
        MutableSharedFlow<NavigationService.RobotEvent>(extraBufferCapacity = Int.MAX_VALUE)
    override fun getRobotEvent() = _robotEvent.asSharedFlow()

    override fun isConnect() = _isConnect.asStateFlow()

    /**
     * Starts as INITIALIZE and leaves it only through navigation or boot events; isInitializeState
     * uses this to block commands until then.
     */
    private val _status = MutableStateFlow(RobotState.INITIALIZE)
    private val status = _status.asStateFlow()
    override fun getStatus() = status

    /**
     * Read on each move and charge-place move, so a change through setRobotSpeed applies from the
     * next command onward.
     */
    private var _robotSpeed = 0.55

    /**
     * Passed to navigation only when moveToGoal is called with useWaitAndGo set.
     */
    private val _lppOption = LppOption().apply {
        setLppEnableTime(10)
        setLppDisableTime(10)
    }

    /**
     * Set while a five-second evasion window is open, so only one evasion event is emitted per
     * window.
     */
    private val evasionChecker = AtomicBoolean(false)

    /**
     * Property initializers run in declaration order, so the POI maps declared at the end of the
     * class are not yet set while this block runs; code started here must not read them
     * synchronously.
     */
    init {
        connectRobotManager()
        emergencyCheck()
        dockingCheck()
        processEvasion()
        setFrontLight(state = true)
        setBackLight(state = true)
    }

    private fun processEvasion() {
        navigationService.actionStatus.onEach {
            if (it != null) checkEvasionState(it)
        }.launchIn(_cloiScope)
    }

    /**
     * Each state maps to a fixed argument set: CHARGING and MOVING share one, and DEFAULT and FAIL
     * differ only in the fourth argument, as do MOVING and WARNING.
     */
    override fun selectLedColor(req: LedState) {
        when (req) {
            LedState.DEFAULT -> ledManager.selectColorWithMode(
                255,
                0,
                0,
                2,
                180
            )

            LedState.CHARGING, LedState.MOVING -> ledManager.selectColorWithMode(
                255,
                1,
                10,
                2,
                180
            )

            LedState.FAIL -> ledManager.selectColorWithMode(
                255,
                0,
                0,
                1,
                180
            )

            LedState.WARNING -> ledManager.selectColorWithMode(
                255,
                1,
                10,
                1,
                180
            )

            LedState.OFF -> ledManager.selectColorWithMode(
                255,
                0,
                0,
                0,
                0
            )
        }
    }

    override fun setBackLight(state: Boolean) {
        powerManager.setDisplayBacklightOnOff(1, state)
    }

    override fun setRobotSpeed(speed: Double) {
        _robotSpeed = speed
    }

    /**
     * Switches two display outputs together, while setBackLight switches a third.
     */
    private fun setFrontLight(state: Boolean) {
        powerManager.setDisplayBacklightOnOff(0, state)
        powerManager.setDisplayBacklightOnOff(2, state)
    }

    override fun undocking() {
        if (isInitializeState()) return
        navigationService.undocking()
    }

    override fun docking() {
        if (isInitializeState()) return
        Timber.i("Docking START")
        navigationService.docking()
    }

    override fun dockingMove() {
        if (isInitializeState()) return
        Timber.i("MOVE TO Docking START")
        navigationService.moveChargePlace(_robotSpeed)
    }

    /**
     * The name first goes through positionIdToPoiMap, so "docent_1" becomes "p900", and that id is
     * then matched against POI names.
     */
    override fun moveToGoal(poiName: String, useMoveCheck: Boolean, useWaitAndGo: Boolean) {

        val id = getPoiIdByPositionNo(positionName = poiName)
        Timber.i("MoveToGoal POI Name: $id")

        // On an emulator no navigation call is made; status reads MOVING for four seconds and then
        // NORMAL, and this runs even before initialization.
        if (isEmulator()) {
            _cloiScope.launch {
                _status.value = RobotState.MOVING
                delay(4000)
                _status.value = RobotState.NORMAL
            }
            return
        }

        if (isInitializeState()) return

        // Straight-line distance from the current robot position to the POI: a POI at (3, 4) with
        // the robot at (0, 0) gives 5.0; without move checking it stays null.
        val distance = if (useMoveCheck) {
            val posInfo = getPOIMetaInfoByName(id)
            val robotPos = position.value.robotPos
            sqrt(
                (posInfo.positionX - robotPos.x).times(posInfo.positionX - robotPos.x)
                    .plus((posInfo.positionY - robotPos.y).times(posInfo.positionY - robotPos.y))
            ).also {
                Timber.d("HC MOVE TO DISTANCE $it")
            }
        } else null

        // The command is sent only when the looked-up POI is in the service's list; otherwise the
        // request is just logged and status stays as it was.
        if (poiService.poiList.contains(getPOIMetaInfoByName(id))) {
            navigationService.move(
                id,
                distance = distance,
                moveSpeed = _robotSpeed,
                lppOption = if (useWaitAndGo) _lppOption else null
            )
        } else {
            Timber.e("Doesnt exist POI Info! poiName: $id")
        }
    }

    override fun remoteMove(dir: String) {
        if (isInitializeState()) return
        navigationService.remoteMove(dir)
    }

    override fun moveToPos(x: Double, y: Double, z: Double, deg: Double) {
        if (isInitializeState()) return
        navigationService.moveToPos(x, y, z, deg)
    }

    override fun getPOIMetaInfoByName(name: String): POI {
        // ASCII hyphens become en dashes before matching, so "A-1" finds a POI named "A–1"; the
        // first match wins, and no match yields a new default POI.
        val poiName = name.replace("-", "–")
        poiService.poiList.forEach {
            if (it.nameKr == poiName) return it
        }
        return if (isEmulator()) POI() else POI()
    }

    /**
     * Names not in the map are returned unchanged, so "standby" and unknown names pass straight
     * through.
     */
    override fun getPoiIdByPositionNo(positionName: String) =
        positionIdToPoiMap[positionName] ?: positionName

    override fun stop() {
        if (isInitializeState()) return
        navigationService.stop()
        // Status is set to NORMAL at once, without waiting for any confirmation from navigation.
        _status.value = RobotState.NORMAL
    }

    private fun isInitializeState(): Boolean = _status.value == RobotState.INITIALIZE

    override fun isDocked(): Boolean = _status.value == RobotState.CHARGING

    override fun getPoiList(): List<POI> {
        return poiService.poiList.also {
            Timber.d("POI List: $it")
        }
    }

    override fun getBuildingIndex(): String {
        return poiService.currentBuildingIndex
    }

    override fun activation() {
        powerManager.robotActivation()
    }

    override fun gkr() {
        navigationService.gkr()
    }

    /**
     * Each boot-state emission is judged together with the current status, so the same boot state
     * can mean different things; for example, eBOOT_ON_DOCK while DOCKING moves status to
     * CHARGING, which is how a finished docking ends up charging.
     */
    private fun dockingCheck() {
        navigationService.bootState.onEach { eBootState ->
            when {
                isNormalOnDock(eBootState) -> {
                    _status.value = RobotState.CHARGING
                    setFrontLight(state = false)
                }

                isChargingOnOperate(eBootState) -> {
                    _status.value = RobotState.NORMAL
                    setFrontLight(state = true)
                    setBackLight(state = true)
                }

                isEmerReleaseOnDock(eBootState) -> {
                    _status.value = RobotState.CHARGING
                    setFrontLight(state = false)
                }

                isEmerReleaseOnOperate(eBootState) -> {
                    _status.value = RobotState.NORMAL
                    setFrontLight(state = true)
                    setBackLight(state = true)
                }

                else -> Timber.e("HC eBootState: $eBootState")
            }
        }.launchIn(_cloiScope)
    }

    private fun isEmerReleaseOnOperate(eBootState: NaviStatus2._e_boot_seq?) =
        status.value == RobotState.EMERGENCY_RELEASE && eBootState == NaviStatus2._e_boot_seq.eBOOT_OPERATION

    private fun isEmerReleaseOnDock(eBootState: NaviStatus2._e_boot_seq?) =
        status.value == RobotState.EMERGENCY_RELEASE && eBootState == NaviStatus2._e_boot_seq.eBOOT_ON_DOCK

    /**
     * Any boot state other than on-dock counts here, null included, so leaving the dock while
     * CHARGING moves status to NORMAL.
     */
    private fun isChargingOnOperate(eBootState: NaviStatus2._e_boot_seq?) =
        status.value == RobotState.CHARGING && eBootState != NaviStatus2._e_boot_seq.eBOOT_ON_DOCK

    private fun isNormalOnDock(eBootState: NaviStatus2._e_boot_seq?) =
        (status.value == RobotState.NORMAL || status.value == RobotState.DOCKING) &&
                eBootState == NaviStatus2._e_boot_seq.eBOOT_ON_DOCK

    /**
     * Polls sensor state every second for the object's whole life; the results arrive through the
     * sensor callback that processEmergencyState collects.
     */
    private fun emergencyCheck() {
        _cloiScope.launch {
            while (true) {
                sensorService.requestSensorState()
                delay(1000)
            }
        }
    }

    /**
     * Runs in _connectScope, so it is restarted on every reconnection; every event, including
     * None, is forwarded to _robotEvent after status is updated.
     */
    private fun navigationCheck() {
        navigationService.initialize().onEach {
            when (it) {
                NavigationService.RobotEvent.Initialized -> {
                    if (navigationService.bootState.value == NaviStatus2._e_boot_seq.eBOOT_ON_DOCK) {
                        _status.value = RobotState.CHARGING
                    } else {
                        _status.value = RobotState.NORMAL
                    }
                }

                NavigationService.RobotEvent.MoveAccepted -> {
                    _status.value = RobotState.MOVING
                }

                NavigationService.RobotEvent.DockingAccepted -> {
                    _status.value = RobotState.DOCKING
                }

                NavigationService.RobotEvent.MoveFail -> {
                    _status.value = RobotState.MOVE_FAIL
                }

                NavigationService.RobotEvent.DockingFailed -> {
                    _status.value = RobotState.DOCKING_FAIL
                }

                NavigationService.RobotEvent.UndockingAccept -> {
                    _status.value = RobotState.UNDOCKING
                    setFrontLight(state = true)
                    setBackLight(state = true)
                }

                NavigationService.RobotEvent.MoveDone, NavigationService.RobotEvent.RotateDone -> _status.value =
                    RobotState.NORMAL

                // Status is left alone here; the move to CHARGING comes from dockingCheck when the
                // boot state reports on-dock.
                NavigationService.RobotEvent.DockingDone -> {}
                NavigationService.RobotEvent.FailedNaviEtc -> {
                    // An active emergency is not replaced by this general failure.
                    _status.update { if (it == RobotState.EMERGENCY) it else RobotState.FAILED_ETC }
                }

                NavigationService.RobotEvent.None, NavigationService.RobotEvent.UndockingDone -> {}
            }
            _robotEvent.emit(it)
        }.launchIn(_connectScope)
    }

    override fun undockingRotate() {
        navigationService.rotate(180.0)
    }

    /**
     * Only a true emission rebuilds the connection collectors; false just updates _isConnect and
     * leaves the old collectors running until the next connection.
     */
    private fun connectRobotManager() {
        platform.connectRobotManager().onEach {
            _isConnect.value = it
            if (it) {
                // Joined, so the old collectors clear their listeners before the new ones are set.
                _connectScope.coroutineContext.job.cancelAndJoin()
                _connectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
                connectRobotManagerJob()
            }
        }.launchIn(_cloiScope)
    }

    /**
     * Must run after _connectScope is replaced, because the callback collectors and
     * navigationCheck launch into whichever scope that field holds at the time.
     */
    private fun connectRobotManagerJob() {
        Timber.d("Robot Manager Connected")
        connectMonitoringCallback()
        connectPowerCallback()
        powerManager.robotActivation()
        navigationCheck()
        selectLedColor()
        processEmergencyState()
    }

    /**
     * Before initialization, sensor statuses change nothing except that an emergency release
     * re-requests robot activation.
     */
    private fun processEmergencyState() {
        sensorService.sensorManagerCallback().onEach {
            if (status.value != RobotState.INITIALIZE) {
                when (it) {
                    SensorService.Status.EMERGENCY_PRESS -> _status.value = RobotState.EMERGENCY
                    SensorService.Status.EMERGENCY_RELEASE -> _status.value =
                        RobotState.EMERGENCY_RELEASE

                    SensorService.Status.BUMPER_RED -> {
                        _status.value = RobotState.FAILED_BUMPER
                        // A bumper hit also stops navigation at once, besides marking the failure.
                        navigationService.stop()
                    }

                    SensorService.Status.MAGNETIC_DETECT -> _status.value = RobotState.FAILED_ZONE

                    else -> {}
                }
            } else {
                if (it == SensorService.Status.EMERGENCY_RELEASE) {
                    activation()
                }
            }
        }.launchIn(_connectScope)
    }

    private fun connectPowerCallback() {
        powerManagerCallback().onEach {
            _powerState.value = it
        }.launchIn(_connectScope)
    }

    /**
     * Error results are dropped; only battery results are kept, replacing the previous value.
     */
    private fun connectMonitoringCallback() {
        monitoringManagerCallback().onEach {
            when (it) {
                is MonitoringService.Result.Error -> {

                }

                is MonitoringService.Result.BatteryStatus -> _batteryState.value = it.battery
            }
        }.launchIn(_connectScope)
    }

    private fun monitoringManagerCallback() = monitoringService.resultFlow()

    /**
     * Both power mode callbacks feed the same flow; trySend does not suspend inside the listener
     * and its result is ignored, while power state changes are only logged.
     */
    private fun powerManagerCallback() = callbackFlow {
        val modeListener = object : IPowerModeListener {
            override fun onPowerModeChanged(i: Int) {
                Timber.d("PowerMode changed: $i")
                trySend(i)
            }

            override fun onReturnPowerMode(i: Int) {
                Timber.d("current power mode, $i")
                trySend(i)
            }
        }
        val powerListener = IPowerStateListener { i -> Timber.d("power state, $i") }

        powerManager.setListener(modeListener, powerListener)
        // Keeps the flow open until its collector is cancelled, then clears the listeners.
        awaitClose { powerManager.setListener(null, null) }
    }

    /**
     * Stops caused by lidar, obstacles or an occupied goal start an evasion attempt; all other
     * motion statuses are ignored.
     */
    private fun checkEvasionState(status: ActionStatus) {
        when (status.motionStatus.geteStatus()) {
            NaviActionInfo.MotionStatus.STOP_BY_LIDAR.value,
            NaviActionInfo.MotionStatus.STOP_BY_OBS.value,
            NaviActionInfo.MotionStatus.PATH_FAIL_GOAL_OCCUPIED.value -> {
                _cloiScope.launch {
                    // Only the caller that flips the flag from false to true emits; for example, a
                    // lidar stop at 0 s emits, an obstacle stop at 2 s is dropped, and the next
                    // stop after 5 s emits again.
                    if (!evasionChecker.compareAndSet(false, true)) return@launch

                    Timber.i("Service::evasionState true")
                    _evasionState.emit(true)
                    //장애물이 있는 경우 멈춤 이벤트 전송
                    delay(5000)
                    evasionChecker.set(false)
                }
            }
        }
    }

    override fun setObstructionOption(mode: Int) {
        navigationService.setObstructionOption(mode)
    }

    override fun resume() {
        navigationService.resume()
    }

    /**
     * With the elevator flag, only the two elevators are compared and ties keep elevator_1;
     * otherwise all four are checked in insertion order, and a strictly smaller distance is needed
     * to replace the current choice.
     */
    override fun calcNearPosName(position: SLAM3DPos, isUseElevator: Boolean): String {
        val elevPosA = getPOIMetaInfoByName("elevator_1")
        val elevPosB = getPOIMetaInfoByName("elevator_2")

        val escPosA = getPOIMetaInfoByName("escalator_1")
        val escPosB = getPOIMetaInfoByName("escalator_2")

        var minDist = calcMoveDistance(position, elevPosA)

        var posType = "elevator_1"

        val distanceMap = mutableMapOf<String, Double>()
        distanceMap["elevator_1"] = calcMoveDistance(position, elevPosA)
        distanceMap["elevator_2"] = calcMoveDistance(position, elevPosB)
        distanceMap["escalator_1"] = calcMoveDistance(position, escPosA)
        distanceMap["escalator_2"] = calcMoveDistance(position, escPosB)

        if (isUseElevator) {
            if (calcMoveDistance(position, elevPosA) > calcMoveDistance(
                    position,
                    elevPosB
                )
            ) posType = "elevator_2"
        } else {
            distanceMap.forEach {
                if (it.value < minDist) {
                    minDist = it.value
                    posType = it.key
                }
            }
        }

        return posType
    }

    /**
     * The list must not be empty, since the first entry is read before the loop; on equal
     * distances the earliest entry wins.
     */
    override fun calcNearPosName(
        position: SLAM3DPos,
        pois: List<String>
    ): String {
        var key = pois[0]
        var minDist = calcMoveDistance(position, getPOIMetaInfoByName(pois[0]))

        pois.forEach {
            val dist = calcMoveDistance(position, getPOIMetaInfoByName(it))
            if (dist < minDist) {
                minDist = dist
                key = it
            }
        }

        return key
    }

    private fun calcMoveDistance(from: SLAM3DPos, dest: POI): Double {
        // A missing robot position counts as the origin, so a POI at (3, 4) is 5.0 away.
        val fX = from.robotPos?.x ?: 0.0
        val fY = from.robotPos?.y ?: 0.0

        val dX = dest.positionX
        val dY = dest.positionY
        return sqrt((dX - fX).pow(2) + (dY - fY).pow(2))
    }

    private fun isEmulator(): Boolean {
        // The check is case-sensitive on the device model string.
        return Build.MODEL.contains("Emulator") || Build.MODEL.contains("SDK")
    }

    /**
     * Each id lists the names that stand for it; positionIdToPoiMap inverts this to look up ids by
     * name.
     */
    private val positionToPoiMap = mapOf(
        "standby" to listOf("standby"),
        "p900" to listOf("docent_1"),
        "p901" to listOf("docent_2"),
        "p902" to listOf("docent_3"),
        "p903" to listOf("docent_4"),
        "p904" to listOf("docent_5"),
        "p905" to listOf("docent_6"),
        "p906" to listOf("docent_7"),
        "p907" to listOf("docent_8"),
        "p908" to listOf("docent_9"),
        "p909" to listOf("docent_10")
    )
    /**
     * Gives a name-to-id map such as "docent_1" to "p900"; if a name appeared under two ids, the
     * later one would win in toMap.
     */
    private val positionIdToPoiMap = positionToPoiMap.flatMap { (k, v) ->
        v.map { it to k }
    }.toMap()
}
