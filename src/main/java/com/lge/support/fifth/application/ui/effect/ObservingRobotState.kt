/*
 * Turns robot and server state into screen navigation, MQTT logs, forced docking and docent
 * availability. It reads the main view model's store and the MQTT client's croms status, both
 * collected with lifecycle awareness. Four independent LaunchedEffect blocks react to different
 * keys. A change of key cancels that block's running coroutine and starts a fresh one, so each
 * pending delay or polling loop is dropped whenever its key changes.
 */
package com.lge.support.fifth.application.ui.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_cloi.RobotState
import com.example.core_mqtt.data.AppMqttClient
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.event.Event.DockingMove
import com.lge.support.fifth.application.domain.event.Event.Navigate
import com.lge.support.fifth.application.domain.event.Event.UpdateChargeType
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils

import kotlinx.coroutines.delay

import org.joda.time.DateTime

import timber.log.Timber

import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun ObservingRobotState() {
    val model: MainViewModel = LocalMainViewModel.current
    val client: AppMqttClient = LocalAppMqttClient.current
    val state = model.store.stateFlow.collectAsStateWithLifecycle()
    val cromsStatus = client.cromsStatus.collectAsStateWithLifecycle()

    // Keyed on both the robot state and the croms status, so a status change re-evaluates the
    // current robot state even if that state is unchanged, and it cancels any charging wait still
    // looping below.
    LaunchedEffect(state.value.cloiState, cromsStatus.value) {
        Timber.i("cloiState : ${state.value.cloiState}")
        when (state.value.cloiState) {
            RobotState.NORMAL -> {
                // NORMAL only navigates when leaving the charging or undocking page. A "stopped"
                // croms status clears navigation, and any other status opens server control.
                if (state.value.pageInfo.page_id == "charging" || state.value.pageInfo.page_id == "undocking") {
                    if (cromsStatus.value == "stopped") {
                        model.receiveEvent(Event.NavigateClear)
                    } else {
                        model.receiveEvent(
                            Navigate(NavRoute.ServerControl, NavRoute.Main)
                        )
                    }
                }
                return@LaunchedEffect
            }

            RobotState.DOCKING_FAIL -> {
                model.receiveEvent(Navigate(NavRoute.FailedDocking, NavRoute.Main))
                return@LaunchedEffect
            }

            RobotState.FAILED_BUMPER -> {
                model.receiveEvent(Navigate(NavRoute.FailedBumper, NavRoute.Main))
                return@LaunchedEffect
            }

            RobotState.FAILED_ETC -> {
                model.receiveEvent(Navigate(NavRoute.FailedEtc, NavRoute.Main, true, true))
                return@LaunchedEffect
            }

            RobotState.FAILED_ZONE -> {
                model.receiveEvent(Navigate(NavRoute.FailedZone, NavRoute.Main))
                return@LaunchedEffect
            }

            // CHARGING is the only branch that can reach the battery wait below. It does not when
            // croms is monitoring, or while the page is boot-check or has an empty id.
            RobotState.CHARGING -> {
                client.sendDockingStatusStatLog("DOCKING")
                if (cromsStatus.value == "monitoring") {
                    model.receiveEvent(Navigate(NavRoute.ServerControl, NavRoute.Main))
                    return@LaunchedEffect
                } else {
                    if (state.value.pageInfo.page_id == "boot-check" || state.value.pageInfo.page_id.isEmpty()) return@LaunchedEffect
                }
            }

            RobotState.DOCKING -> {
                Timber.d("Docking")
                return@LaunchedEffect
            }

            RobotState.UNDOCKING -> {
                client.sendDockingStatusStatLog("UNDOCKING")
                Timber.d("Undocking")
                return@LaunchedEffect
            }

            RobotState.MOVE_FAIL -> {
                client.sendNavigationFailLog("주행")
                return@LaunchedEffect
            }

            RobotState.EMERGENCY -> {
                client.sendEmergencyLog(true)
                model.receiveEvent(Navigate(NavRoute.Emergency, NavRoute.Main))
                return@LaunchedEffect
            }

            RobotState.EMERGENCY_RELEASE -> {
                client.sendEmergencyLog(false)
                return@LaunchedEffect
            }

            else -> return@LaunchedEffect
        }

        // Docked on a regular page: wait until the battery reports charging
        while (!state.value.battery.status.isCharging) {
            // The one-second poll rereads state.value on each pass, so it sees battery updates
            // made while waiting.
            delay(1000L)
        }
        model.receiveEvent(Navigate(NavRoute.Charging, NavRoute.Main))
    }

    // Keyed on the whole battery object, so any change in it rechecks the threshold. For example,
    // SOC 15 against a threshold of 20 on a non-admin page sets the charge type to Battery before
    // DockingMove is sent.
    LaunchedEffect(state.value.battery) {
        if (state.value.cloiState != RobotState.NORMAL) return@LaunchedEffect
        val currentSoC = state.value.battery.SOC
        val batterySoCToCharge = model.checkForceChargingBattery()

        if (currentSoC <= batterySoCToCharge && state.value.pageInfo.page_id != "admin") {
            model.receiveEvent(UpdateChargeType(ChargeState.Battery))
            model.receiveEvent(DockingMove)
        }
    }

    val forceChargeTimeChecker = remember { mutableIntStateOf(0) }

    // Re-runs at the start of every minute by bumping its own key
    LaunchedEffect(forceChargeTimeChecker.intValue) {
        if (state.value.cloiState == RobotState.NORMAL) {
            // The time-based check is skipped on the admin page and in any robot state other than
            // NORMAL, but the minute timer below still reschedules itself.
            if (model.checkForceChargeTime() && state.value.pageInfo.page_id != "admin") {
                model.receiveEvent(UpdateChargeType(ChargeState.Time))
                model.receiveEvent(DockingMove)
            }
        }

        val now = DateTime.now()
        val sec = now.secondOfMinute
        // secondOfMinute is 0 to 59, so the delay is 1 to 60 seconds. At 10:05:42 it waits 18
        // seconds, and at 10:06:00 it waits a full 60.
        val delaySec = 60 - sec % 60
        delaySec.toDuration(DurationUnit.SECONDS).also { delay(it) }
        // Changing the key makes Compose cancel this block and launch it again, which gives the
        // loop.
        forceChargeTimeChecker.intValue += 1
    }

    // Recomputed whenever SOC, docent mode or battery mode changes. On an emulator the docent is
    // always available.
    LaunchedEffect(state.value.battery.SOC, state.value.adminInfo.docentMode, state.value.adminInfo.batteryMode) {
        if(Utils.isUseEmulator()){
            model.setDocentAvailable(true)
            return@LaunchedEffect
        }
        if (!state.value.adminInfo.docentMode) {
            model.setDocentAvailable(false)
            return@LaunchedEffect
        }
        // At 30 or below the docent is disabled, whatever the battery mode.
        if (state.value.battery.SOC <= 30) {
            model.setDocentAvailable(false)
            return@LaunchedEffect
        }

        // Availability is only switched back on above a higher level, leaving a gap. In mode 0,
        // SOC 35 leaves the previous value unchanged, so a docent disabled at 30 stays disabled
        // until 40. Modes other than 0 and 1 never re-enable it.
        when (state.value.adminInfo.batteryMode) {
            0 -> {
                if (state.value.battery.SOC >= 40) {
                    model.setDocentAvailable(true)
                }
            }

            1 -> {
                if (state.value.battery.SOC >= 45) {
                    model.setDocentAvailable(true)
                }
            }
        }
    }
}
