// Stand-in for the robot device: its platform service (Messenger), its power system service, battery, emergency button, bumper, magnetic sensors, drive and obstacle sensor.
package com.lge.robot.device

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import com.lge.robot.platform.data.ActionInfo
import com.lge.robot.platform.data.ActionStatus
import com.lge.robot.platform.data.Battery
import com.lge.robot.platform.data.DeviceStatus
import com.lge.robot.platform.data.ErrorReport
import com.lge.robot.platform.data.NaviAcceptInfo
import com.lge.robot.platform.data.NaviActionInfo
import com.lge.robot.platform.data.NaviStatus2
import com.lge.robot.platform.data.PosXYZDeg
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.robot.platform.data.SensorStatus
import com.lge.robot.platform.management.monitoring.MonitoringManager
import com.lge.robot.platform.util.poi.POIDBManager
import com.lge.systemservice.core.IPowerManager
import com.lge.systemservice.core.IRobotComponentCallback

/**
 * The robot as the platform SDK sees it. It answers the SDK's messages (LGRobotManager's Messenger)
 * and the power system service ("powerService"); POIs come from [RobotPoiProvider]. A move runs in
 * [MOVE_STEPS] steps of [STEP_MS] on the main looper, reporting its position at each step.
 *
 * The host binds it: the service action com.lge.robot.platform.RobotPlatformService gets [binder]
 * (or [RobotPlatformService]), "powerService" gets [RobotDevice.powerService], the authority
 * com.lge.robot.platform.poi gets a [RobotPoiProvider]. The start and tests drive it with
 * [setBattery], [pressEmergency], [releaseEmergency], [pressBumper], [enterZone], [failNextMove], [failNextNavi],
 * [failNextDock], [setObstacle].
 */
class RobotDevice(private val context: Context, onDock: Boolean = true) {

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) = onCommand(msg)
    }

    /** What LGRobotManager binds to. */
    val binder: IBinder = Messenger(handler).binder

    /** The app whose messages came last; events go there. */
    private var client: Messenger? = null

    var bootSeq = if (onDock) NaviStatus2._e_boot_seq.eBOOT_ON_DOCK else NaviStatus2._e_boot_seq.eBOOT_OPERATION
        private set
    var position = PosXYZDeg(RobotPoiProvider.CHARGER_X.toDouble(), RobotPoiProvider.CHARGER_Y.toDouble(), 0.0, 0.0)
        private set
    var batteryLevel = 80
        private set
    var charging = onDock
        private set
    var emergencyCode = SensorStatus.EmergencyStatusCode.NORMAL
        private set
    var bumperCode = SensorStatus.SafetyCode.OK
        private set
    /** What the magnetic sensors report: DEAD while the robot stands on a magnetic strip (a zone it must not enter). */
    var magneticCode = SensorStatus.SafetyCode.OK
        private set
    var paused = false
        private set
    /** The stop commands the app sent. */
    var stops = 0
        private set
    val backlights = mutableMapOf<Int, Boolean>()
    var powerMode = 0
        private set
    /** The speed the last move was asked for (m/s). */
    var speed = 0.0
        private set
    /** The obstacle detection the app set (setObstructionOption; 0 is off), and what stands in front (cm; null: nothing). */
    var obstruction = 0
        private set
    var obstacle: Int? = null
        private set

    private var failNextMove = false
    private var failNextNavi = false
    private var failNextDock = false
    private var drive: Runnable? = null

    fun setBattery(level: Int, charging: Boolean = this.charging) {
        batteryLevel = level
        this.charging = charging
        event(MonitoringManager.EVT_BATTERY, Bundle().apply { putParcelable("battery", battery()) })
    }

    /** The button stops the wheels; the robot stays stopped until released and activated. */
    fun pressEmergency() {
        emergencyCode = SensorStatus.EmergencyStatusCode.EMERGENCY_PRESS
        stopDrive()
    }

    fun releaseEmergency() {
        emergencyCode = SensorStatus.EmergencyStatusCode.EMERGENCY_RELEASE
    }

    fun pressBumper(pressed: Boolean = true) {
        bumperCode = if (pressed) SensorStatus.SafetyCode.BUMPER_RED else SensorStatus.SafetyCode.OK
        if (pressed) stopDrive()
    }

    /** The robot reaches a magnetic strip (its sensors report it and the wheels stop), or is moved off it. */
    fun enterZone(inside: Boolean = true) {
        magneticCode = if (inside) SensorStatus.SafetyCode.DEAD else SensorStatus.SafetyCode.OK
        if (inside) stopDrive()
    }

    /** Something stands [distance] cm in front of the robot, or nothing (null); told the app while detection is on. */
    fun setObstacle(distance: Int?) {
        handler.post {
            obstacle = distance
            obstacleDetection()
        }
    }

    /** The next move is accepted and then fails on the way. */
    fun failNextMove() {
        failNextMove = true
    }

    /** The next move is accepted, and on the way the robot reports a SLAM error (navigation status, subID 2) and stops. */
    fun failNextNavi() {
        failNextNavi = true
    }

    /** The next docking is accepted and then fails: the robot stays off the charger. */
    fun failNextDock() {
        failNextDock = true
    }

    /** The start button: after a released emergency, the robot boots again where it stands. */
    private fun startButton() {
        handler.post {
            if (emergencyCode != SensorStatus.EmergencyStatusCode.EMERGENCY_RELEASE) return@post
            emergencyCode = SensorStatus.EmergencyStatusCode.NORMAL
            val seq = bootSeq
            bootSeq = NaviStatus2._e_boot_seq.eBOOT_ACTIVATING
            naviStatus()
            handler.postDelayed({
                bootSeq = seq
                naviStatus()
            }, STEP_MS * MOVE_STEPS)
        }
    }

    private fun onCommand(msg: Message) {
        msg.replyTo?.let { client = it }
        val data = msg.data
        when (msg.what) {
            -9 -> client = null
            // navigation
            5893 -> if (data.getInt("param1") == 81930) initialized()
            5898 -> when (data.getInt("param1")) {
                81988, 82029 -> moveToPoi(data.getString("stringParam1"), data.getDouble("doubleParam1"))
                81987 -> slam()
                81924 -> {
                    obstruction = data.getInt("param2")
                    if (obstacle != null) obstacleDetection()
                }
            }
            6144 -> if (data.getInt("param1") == ActionInfo._e_action_id.eRotate.value) rotate(data.getDouble("doubleParam2"))
            6145 -> when (data.getInt("param1")) {
                ActionInfo._e_action_id.eDocking.value -> dock(true)
                ActionInfo._e_action_id.eUnDocking.value -> dock(false)
            }
            6147 -> paused = true
            6148 -> if (paused) {
                paused = false
                drive?.let { handler.postDelayed(it, STEP_MS) }
            }
            6149 -> {
                stops++
                stopDrive()
                navigation(6149, null)
            }
            // sensors
            268438531 -> sensor(268438549, status(statusCode = emergencyCode.value))
            268438535 -> sensor(268438553, status(safetyCode = bumperCode.value))
            268438586 -> reply(268438588, Bundle().apply {
                putParcelableArrayList("status", ArrayList(List(4) { status(safetyCode = magneticCode.value) }))
            })
            // monitoring
            MonitoringManager.REQ_BATTERY_STATUS ->
                reply(MonitoringManager.RSP_BATTERY_STATUS, Bundle().apply { putParcelable("battery", battery()) })
            // power
            67073 -> {
                powerMode = data.getInt("mode")
                reply(67075, Bundle().apply { putInt("mode", powerMode) })
            }
            67080 -> reply(67081, Bundle().apply { putInt("return", powerMode) })
        }
    }

    private fun initialized() {
        naviStatus()
        slam()
        navigation(81929, null)
    }

    private fun moveToPoi(poiId: String?, speed: Double) {
        val goal = poiId?.let { findPoi(it) }
        if (goal == null || emergencyCode == SensorStatus.EmergencyStatusCode.EMERGENCY_PRESS) {
            accept(81971, poiId)
            return
        }
        accept(81965, poiId)
        this.speed = speed
        val fail = failNextMove.also { failNextMove = false }
        val lost = failNextNavi.also { failNextNavi = false }
        if (bootSeq == NaviStatus2._e_boot_seq.eBOOT_ON_DOCK) {
            bootSeq = NaviStatus2._e_boot_seq.eBOOT_OPERATION
            charging = false
            naviStatus()
        }
        val from = position
        var step = 0
        drive = object : Runnable {
            override fun run() {
                step++
                if (fail && step > MOVE_STEPS / 2) {
                    drive = null
                    navigation(81954, actionStatus(ActionInfo._e_action_id.eMove2Goal, NaviActionInfo.ActionStatus.TERMINATED,
                        NaviActionInfo.MotionStatus.PATH_FAIL_GOAL_OCCUPIED))
                    return
                }
                if (lost && step > MOVE_STEPS / 2) {
                    drive = null
                    naviStatus(ErrorReport().apply { setEvent(ErrorReport._e_error_event.eERR_SLAM.value); subID = 2 })
                    return
                }
                val f = step.toDouble() / MOVE_STEPS
                position = PosXYZDeg(from.x + (goal.x - from.x) * f, from.y + (goal.y - from.y) * f, 0.0, goal.deg)
                slam()
                if (step < MOVE_STEPS) {
                    if (!paused) handler.postDelayed(this, STEP_MS)
                } else {
                    drive = null
                    navigation(81937, actionStatus(ActionInfo._e_action_id.eMove2Goal, NaviActionInfo.ActionStatus.DONE,
                        NaviActionInfo.MotionStatus.COMPLETE))
                }
            }
        }
        handler.postDelayed(drive!!, STEP_MS)
    }

    private fun rotate(deg: Double) {
        position = PosXYZDeg(position.x, position.y, position.z, normalize(position.deg + deg))
        handler.postDelayed({
            slam()
            navigation(81931, actionStatus(ActionInfo._e_action_id.eRotate, NaviActionInfo.ActionStatus.DONE, NaviActionInfo.MotionStatus.COMPLETE))
        }, STEP_MS)
    }

    /** Docking goes onto the charger from where the robot stands; undocking leaves it. */
    private fun dock(on: Boolean) {
        accept(if (on) 81963 else 81964, null)
        val fail = on && failNextDock.also { failNextDock = false }
        handler.postDelayed({
            if (fail) {
                navigation(81949, actionStatus(ActionInfo._e_action_id.eDocking, NaviActionInfo.ActionStatus.TERMINATED,
                    NaviActionInfo.MotionStatus.DOCKING_SEARCH_FAIL))
                return@postDelayed
            }
            if (on) position = PosXYZDeg(RobotPoiProvider.CHARGER_X.toDouble(), RobotPoiProvider.CHARGER_Y.toDouble(), 0.0, 0.0)
            val id = if (on) ActionInfo._e_action_id.eDocking else ActionInfo._e_action_id.eUnDocking
            navigation(if (on) 81932 else 81933, actionStatus(id, NaviActionInfo.ActionStatus.DONE, NaviActionInfo.MotionStatus.COMPLETE))
            bootSeq = if (on) NaviStatus2._e_boot_seq.eBOOT_ON_DOCK else NaviStatus2._e_boot_seq.eBOOT_OPERATION
            naviStatus()
            setBattery(batteryLevel, on)
        }, STEP_MS * MOVE_STEPS)
    }

    private fun stopDrive() {
        drive?.let { handler.removeCallbacks(it) }
        drive = null
        paused = false
    }

    /** A POI by id, from either POI table of the provider. */
    private fun findPoi(poiId: String): PosXYZDeg? {
        for (uri in listOf(POIDBManager.POI_LIST_CONTENT_URI, POIDBManager.REGISTERED_POI_CONTENT_URI)) {
            context.contentResolver.query(uri, null, "${POIDBManager.POI_ID}=?", arrayOf(poiId), null)?.use { c ->
                if (c.moveToFirst()) {
                    return PosXYZDeg(
                        c.getDouble(c.getColumnIndexOrThrow(POIDBManager.POSITION_X)),
                        c.getDouble(c.getColumnIndexOrThrow(POIDBManager.POSITION_Y)),
                        c.getDouble(c.getColumnIndexOrThrow(POIDBManager.POSITION_Z)),
                        c.getDouble(c.getColumnIndexOrThrow(POIDBManager.THETA))
                    )
                }
            }
        }
        return null
    }

    private fun battery() = Battery(batteryLevel, batteryLevel * 6, charging)

    private fun status(statusCode: Int = 0, safetyCode: Int = 0) = DeviceStatus().apply {
        status = SensorStatus.Status.OK.value
        this.statusCode = statusCode
        this.safetyCode = safetyCode
    }

    private fun actionStatus(id: ActionInfo._e_action_id, state: NaviActionInfo.ActionStatus, motion: NaviActionInfo.MotionStatus) =
        ActionStatus(ActionInfo().apply { setID(id.value) }, state, motion)

    private fun naviStatus(error: ErrorReport = ErrorReport()) = reply(5889, Bundle().apply {
        putInt("param1", 6165)
        putParcelable("naviStatus2", NaviStatus2(bootSeq, error))
    })

    private fun slam() = reply(5889, Bundle().apply {
        putInt("param1", 10511)
        putParcelable("slam3DPos", SLAM3DPos().apply { robotPos = position })
    })

    private fun navigation(event: Int, status: ActionStatus?) = reply(5893, Bundle().apply {
        putInt("param1", event)
        putParcelable("actionStatus", status)
    })

    private fun accept(event: Int, poiId: String?) = reply(5893, Bundle().apply {
        putInt("param1", event)
        putParcelable("NaviAcceptInfo", NaviAcceptInfo(event, poiId))
    })

    private fun sensor(what: Int, status: Parcelable) = reply(what, Bundle().apply { putParcelable("status", status) })

    private fun reply(what: Int, data: Bundle) {
        val to = client ?: return
        to.send(Message.obtain(null, what).apply { this.data = data })
    }

    private fun event(what: Int, data: Bundle) = handler.post { reply(what, data) }

    private fun obstacleDetection() {
        if (obstruction == 0) return
        reply(5891, Bundle().apply {
            putInt("param1", if (obstacle != null) 81925 else 81926)
            obstacle?.let { putInt("distance", it) }
        })
    }

    private fun normalize(deg: Double) = ((deg + 540.0) % 360.0) - 180.0

    init {
        current = this
    }

    companion object {
        const val MOVE_STEPS = 5
        const val STEP_MS = 200L

        /** The robot this process talks to: the one made last. */
        var current: RobotDevice? = null
            private set

        /** The power system service of [current] (SDK clients keep the first one they find). */
        val powerService: IPowerManager.Stub = object : IPowerManager.Stub() {
            override fun getStatus(compId: Int) = 0
            override fun setComponentCallback(cb: IRobotComponentCallback?) {}
            override fun setComponentMode(compId: Int, mode: Int) {}
            override fun shutdown(reason: String?) {}
            override fun startButtonTrigger() {
                current?.startButton()
            }

            override fun setPowerMode(mode: Int) {
                current?.powerMode = mode
            }

            override fun setDisplayBacklightOnOff(disCom: Int, onOff: Boolean): Boolean {
                current?.backlights?.put(disCom, onOff) ?: return false
                return true
            }

            override fun deactivationSwitch() = 0
        }
    }
}

/** The platform service the SDK binds (action com.lge.robot.platform.RobotPlatformService): the current robot's. */
class RobotPlatformService : Service() {
    override fun onBind(intent: Intent?): IBinder = RobotDevice.current!!.binder
}
