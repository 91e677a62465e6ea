/*
 * Connects the MQTT client to the main view model through four effects tied to this composable's
 * lifetime. The two keyed on Unit run once: one reads the MAC and IP, converts the store's POI
 * list into start-control entries and passes them with the robot's mqtt id to handleMqttCommands;
 * the other forwards each query result as a chat log. The two keyed on the connection flag restart
 * whenever it changes, so their endless loops are cancelled on disconnect and start again on
 * reconnect.
 */
package com.lge.support.fifth.application.ui.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_cloi.RobotState
import com.example.core_mqtt.data.AppMqttClient
import com.example.core_mqtt.data.Position
import com.example.core_mqtt.model.StartControlPayload
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.NetworkUtil
import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

@Composable
fun MqttEffect(
    appMqttClient: AppMqttClient,
    viewModel: MainViewModel,
) {
    val isMqttConnect = appMqttClient.isConnect.collectAsStateWithLifecycle()
    val state = viewModel.store.stateFlow.collectAsStateWithLifecycle()

    val robotId = viewModel.robotId

    LaunchedEffect(Unit) {
        val mac = NetworkUtil.getInstance().getMACAddress()
        val ip = NetworkUtil.getInstance().getIPAddress()

        Timber.i("HC, mac addr[${mac}] ip addr[${ip}]")

        // The POI list is read once when this effect starts, so later changes to it are not passed
        // on; each POI's radius becomes the payload's degree.
        val poiList = state.value.poiList.map {
            StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi(
                it.nameKr,
                it.poiId,
                it.positionX,
                it.positionY,
                degree = it.radius,
            )
        }

        appMqttClient.handleMqttCommands(
            mac,
            ip,
            poiList,
            robotId.mqtt,
        )
    }

    LaunchedEffect(Unit) {
        // collect suspends for as long as the composable stays composed, and joinToString joins
        // the speech list with its default ", " separator.
        viewModel.queryResult.collect { data ->
            appMqttClient.sendRobotChatLog(data.in_str, data.response_status, data.response_type, data.emotion, data.speech.joinToString())
        }
    }

    // Maps the CLOI robot state to the monitoring triple and reports it every second while connected
    LaunchedEffect(isMqttConnect.value) {
        // When the flag is false the effect just ends, and a later true value starts a fresh loop.
        if (isMqttConnect.value) {
            while (true) {
                // state.value is read on every pass, so each report uses the newest store state;
                // for example EMERGENCY sends ("emergencyStopped", "ON", "ON").
                val robotState = when (state.value.cloiState) {
                    RobotState.INITIALIZE -> Triple("ready", "ON", "OFF")
                    RobotState.NORMAL -> Triple("inService", "ON", "OFF")
                    RobotState.UNDOCKING -> Triple("inService", "ON", "OFF")
                    RobotState.MOVING -> Triple("inService", "ON", "OFF")
                    RobotState.CHARGING -> Triple("charging", "ON", "OFF")
                    RobotState.DOCKING -> Triple("homing", "ON", "OFF")
                    RobotState.EMERGENCY -> Triple("emergencyStopped", "ON", "ON")
                    RobotState.EMERGENCY_RELEASE -> Triple("emergencyStopped", "ON", "ON")
                    RobotState.MOVE_FAIL -> Triple("stopped", "OFF", "OFF")
                    RobotState.FAILED_BUMPER -> Triple("stopped", "ON", "ON")
                    RobotState.DOCKING_FAIL -> Triple("stopped", "OFF", "OFF")
                    RobotState.FAILED_ETC -> Triple("stopped", "OFF", "OFF")
                    RobotState.FAILED_ZONE -> Triple("stopped", "OFF", "OFF")
                }

                appMqttClient.sendMonitoringData(
                    robotState,
                    Position(state.value.position.robotPos.x.toFloat(), state.value.position.robotPos.y.toFloat(), state.value.position.robotPos.deg.toFloat()),
                    state.value.battery.soc,
                    state.value.screenshotBase64Encoding,
                )
                delay(1.seconds)
            }
        }
    }

    LaunchedEffect(isMqttConnect.value) {
        if (isMqttConnect.value) {
            // The first heartbeat goes out as soon as the connection is up, and the ones after it
            // follow the delay.
            appMqttClient.sendHeartBeat()

            while (true) {
                // Heart beat 8 sec
                delay(8.seconds)
                appMqttClient.sendHeartBeat()
            }
        }
    }
}
