/*
 * Turns the robot SensorManager's callbacks into a Flow of the nested Status values. Collecting
 * sensorManagerCallback registers a listener in which only onStatus emits, mapping emergency,
 * bumper and magnetic readings; errors are only logged and other callbacks are ignored.
 * requestSensorState asks for those three statuses, and their replies reach the flow only while
 * that listener is registered.
 */
package com.example.core_cloi.service

import com.lge.robot.platform.data.LaserDiagnosisData
import com.lge.robot.platform.data.SensorStatus
import com.lge.robot.platform.device.sensor.SensorManager
import com.lge.robot.platform.device.sensor.SensorResultListener
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class SensorService @Inject constructor(private val sensorManager: SensorManager) {

    /**
     * Returns nothing; the answers arrive later through onStatus of the listener set in
     * sensorManagerCallback.
     */
    fun requestSensorState() {
        sensorManager.requestEmergencyStatus()
        sensorManager.requestBumperStatus()
        sensorManager.requestMagneticStatus()
    }

    fun sensorManagerCallback(): Flow<Status> = callbackFlow {
        val sensorListener = object : SensorResultListener {
            override fun onError(errorCode: Int, errorMsg: String?) {
                Timber.e("sensorManagerCallback: RobotError: $errorCode, $errorMsg")
            }

            override fun onResponse(sensor: SensorResultListener.Sensor?, code: Int, value: Int) {
            }

            override fun onStatus(
                sensor: SensorResultListener.Sensor?,
                sensorStatuses: Array<out SensorStatus>?
            ) {
                sensor ?: return
                sensorStatuses ?: return

                // set sensor type
                for (status in sensorStatuses) {
                    status.setSensorType(sensor)
                }

                // message parsing
                for (status in sensorStatuses) {
                    // Entries marked NOT_RECEIVED never produce a Status.
                    if (status.status == SensorStatus.Status.NOT_RECEIVED) continue

                    if (sensor == SensorResultListener.Sensor.EMERGENCY) {
                        // Emergency codes map one-to-one onto Status values; any other code emits
                        // nothing.
                        when (SensorStatus.EmergencyStatusCode.getStatus(status.statusCode)) {
                            SensorStatus.EmergencyStatusCode.EMERGENCY_PRESS -> {
                                // trySend does not suspend, and its result is ignored, so a value
                                // the channel cannot accept is dropped.
                                trySend(Status.EMERGENCY_PRESS)
                            }

                            SensorStatus.EmergencyStatusCode.EMERGENCY_RELEASE -> {
                                trySend(Status.EMERGENCY_RELEASE)
                            }

                            SensorStatus.EmergencyStatusCode.NORMAL -> {
                                trySend(Status.NORMAL)
                            }
                            else -> {}
                        }

                    }

                    if (sensor == SensorResultListener.Sensor.BUMPER) {
                        // A dead bumper is reported the same as a red one, as BUMPER_RED.
                        if (status.safetyCode == SensorStatus.SafetyCode.BUMPER_RED ||
                            status.safetyCode == SensorStatus.SafetyCode.DEAD
                        ) {
                            trySend(Status.BUMPER_RED)
                        }
                    }

                    if (sensor == SensorResultListener.Sensor.MAGNETIC) {
                        // For the magnetic sensor only the dead safety code emits, reported as
                        // MAGNETIC_DETECT.
                        if (status.safetyCode == SensorStatus.SafetyCode.DEAD) {
                            trySend(Status.MAGNETIC_DETECT)
                        }
                    }
                }
            }

            override fun onControlResponse(sensor: SensorResultListener.Sensor?, code: Int, value: Int, data: LaserDiagnosisData?) {
            }

            override fun onData(sensor: SensorResultListener.Sensor, data: Any) {
            }
        }
        sensorManager.setResultListener(sensorListener)
        awaitClose {
            // Clearing the listener when collection ends stops callbacks into the closed channel.
            sensorManager.setResultListener(null)
        }
    }

    /**
     * One onStatus call can emit several of these, one per qualifying entry in the array.
     */
    enum class Status {
        EMERGENCY_PRESS,
        EMERGENCY_RELEASE,
        NORMAL,
        BUMPER_RED,
        MAGNETIC_DETECT
    }
}
