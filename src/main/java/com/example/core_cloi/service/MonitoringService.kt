/*
 * Turns the monitoring manager's callbacks into a cold Flow of battery readings and robot errors.
 * Each collection of resultFlow registers an event listener and a result listener on the injected
 * MonitoringManager, and sets both to null when the collector cancels. Battery data can arrive
 * from either listener. Emergency, component and result-error callbacks are only logged.
 */
package com.example.core_cloi.service

import com.lge.robot.platform.data.Battery
import com.lge.robot.platform.data.RobotError
import com.lge.robot.platform.data.SensorStatus
import com.lge.robot.platform.management.monitoring.MonitoringEventListener
import com.lge.robot.platform.management.monitoring.MonitoringManager
import com.lge.robot.platform.management.monitoring.MonitoringResultListener
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class MonitoringService @Inject constructor(
    private val monitoringManager: MonitoringManager
) {
    /**
     * trySend drops a value instead of suspending when the channel buffer is full, so the
     * manager's callback thread is never blocked by a slow collector.
     */
    fun resultFlow(): Flow<Result> = callbackFlow {
        val eventListener = object : MonitoringEventListener {
            override fun onBatteryEvent(eventType: MonitoringEventListener.EventType?, battery: Battery?) {
                battery as Battery
                Timber.i("[MONITORING]onBatteryEvent: $eventType - $battery")
                trySend(Result.BatteryStatus(battery))
            }

            override fun onError(error: RobotError) {
                Timber.e("[MONITORING]RobotError: ${error}")
                error.toString()
                trySend(Result.Error(error))
            }

            override fun onEmergencyEvent(sensorStatus: SensorStatus?) {
                Timber.i("onEmergencyEvent: ${sensorStatus}")
            }

            override fun onComponentEvent(
                componentType: MonitoringEventListener.ComponentType?,
                componentName: String?,
            ) {
                Timber.i("onComponentEvent: ${componentType} ${componentName}")
            }

        }

        // Result errors are logged only; they are not sent as Result.Error, which comes solely
        // from the event listener's onError.
        val resultListener = object : MonitoringResultListener {
            override fun onError(errorCode: Int, message: String?) {
                Timber.e("[MONITORING]onError: ${message}")
            }

            // Only BATTERY_STATUS results become events, with the untyped payload cast to Battery;
            // every other monitoring type is logged at verbose level and dropped.
            override fun onResult(monitoringType: MonitoringResultListener.MonitoringType?, result: Any?) {
                if (monitoringType == MonitoringResultListener.MonitoringType.BATTERY_STATUS) {
                    val battery = result as Battery
                    Timber.i("[MONITORING]onBatteryStatus: ${monitoringType} - ${battery}")
                    trySend(Result.BatteryStatus(battery))
                } else {
                    Timber.v("[MONITORING] ${monitoringType} - ${result}")
                }
            }

        }
        monitoringManager.setEventListener(eventListener)
        monitoringManager.setResultListener(resultListener)
        monitoringManager.batteryStatus
        // Suspends until the collector cancels, then sets both listeners to null so callbacks stop
        // reaching the closed channel.
        awaitClose {
            monitoringManager.setEventListener(null)
            monitoringManager.setResultListener(null)
        }
    }

    /**
     * Values emitted by resultFlow: a battery snapshot or a robot error.
     */
    sealed class Result() {
        data class BatteryStatus(val battery: Battery) : Result()
        data class Error(val error: RobotError) : Result()
    }
}
