/*
 * Shows the standby screen as a full-screen image and drives the robot's idle behaviour from
 * Compose effects. Standby resets session settings once, repeats promotional speech on a timer
 * while fixed promote mode is on, and navigates onward when the image is tapped.
 * StandbyScheduleCheckEffect checks charge times and the schedule about once a minute, then sends
 * promote, docent tour, docking or standby-move events through SharedViewModel. Both loops repeat
 * by bumping a remembered counter that keys their LaunchedEffect. They stop when a branch returns
 * without bumping it, or when the screen leaves composition.
 */
package com.lge.support.fifth.application.feature.standby

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_db.model.PageInfoItem
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.domain.docent.DocentScenarioList
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.localAppMqttClient
import com.lge.support.fifth.application.util.localSharedViewModel

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

import org.joda.time.DateTime

@Composable
fun Standby() {
    val standbyViewModel = hiltViewModel<StandbyViewModel>()
    val docentViewModel = hiltViewModel<DocentViewModel>()
    val sharedViewModel = localSharedViewModel.current
    val current = LocalContext.current
    val mqttClient = localAppMqttClient.current
    val state by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    val randomTtsCheckValue = remember { mutableIntStateOf(0) }

    FaceDetectEffect()

    StandbyScheduleCheckEffect(sharedViewModel, docentViewModel, state.pageInfo)

    // Keyed on the counter, so the increment after the delay cancels this run and starts the next
    // one. With promote mode off, the greeting is spoken once and the loop ends.
    LaunchedEffect(randomTtsCheckValue.intValue) {
        val fixedPromoteMode = state.adminInfo.fixedPromoteMode
        if (!fixedPromoteMode.onOff) {
            sharedViewModel.localSpeak("standby_t1", 0L)
        } else {
            val value = kotlin.random.Random.nextInt(1) + 1
            sharedViewModel.localSpeak("standby_t$value", 0L)
            // The delay comes from mentRepeatTime through promoteDelay, for example index 2 gives
            // five minutes between repetitions.
            delay(promoteDelay(fixedPromoteMode.mentRepeatTime))
            randomTtsCheckValue.intValue += 1
        }
    }

    // Keyed on Unit, so this runs once each time Standby enters composition. It switches locale
    // and language to Korean and clears the disabled-person flag. The zoom toggle is sent only
    // while zoom is enabled.
    LaunchedEffect(Unit) {
        standbyViewModel.breakConversation()

        Utils.changeLocale("ko", current)
        sharedViewModel.setLanguage("ko")
        sharedViewModel.setDisabledPersonValue(false)

        if (state.uiZoom.isEnable) {
            sharedViewModel.receiveEvent(Event.ZoomToggleEvent)
        }
        sharedViewModel.updateSubtitleState(false)
    }

    // A tap refreshes the MQTT human ID, sets obstacle detect mode 0 and navigates with
    // NavRoute.Intro and NavRoute.Main.
    StandbyImgContent(
        onClick = {
            mqttClient.updateHumanID()
            sharedViewModel.updateObsDetectMode(0)
            sharedViewModel.receiveEvent(Event.NavigateByName("intro", NavRoute.Main.route))
        }
    )
}

@Composable
private fun StandbyScheduleCheckEffect(
    sharedViewModel: SharedViewModel,
    docentViewModel: DocentViewModel,
    pageInfo: PageInfoItem
) {
    val scheduleCheckValue = remember { mutableIntStateOf(0) }

    // Each return below that skips the increment ends the loop for as long as this composable
    // stays in composition.
    LaunchedEffect(scheduleCheckValue.intValue) {
        if (sharedViewModel.isReserveChargeTime()) {
            sharedViewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
            sharedViewModel.receiveEvent(Event.DockingMove)
            return@LaunchedEffect
        }

        // The page_wait delay applies only to the first pass, when the counter is still 0; later
        // passes go straight to the checks.
        if (scheduleCheckValue.intValue == 0) {
            delay(pageInfo.page_wait.toDuration(DurationUnit.SECONDS))
        }

        // When this check is true, the loop ends without sending any event here.
        if (sharedViewModel.checkForceChargeTime()) return@LaunchedEffect

        // A null schedule ends the loop without a standby move.
        val scheduleType = sharedViewModel.checkSchedule() ?: return@LaunchedEffect

        when (scheduleType) {
            ScheduleType.Promote -> {
                sharedViewModel.receiveEvent(Event.Promote)
                return@LaunchedEffect
            }

            ScheduleType.DocentAll -> {
                // For any other robot type no scenario is selected, so whatever
                // nowPlayingDocentInfo already holds is used.
                when (sharedViewModel.robotType.value) {
                    RobotType.Robot1 -> {
                        docentViewModel.setDocentType(DocentType.Total1)
                        docentViewModel.selectDocentScenario(DocentScenarioList.docentTotal1)
                    }

                    RobotType.Robot2 -> {
                        docentViewModel.setDocentType(DocentType.Total2)
                        docentViewModel.selectDocentScenario(DocentScenarioList.docentTotal2)
                    }

                    else -> {}
                }
                // Suspends until nowPlayingDocentInfo emits, then uses only its first value.
                val docentInfo = docentViewModel.nowPlayingDocentInfo.first()
                sharedViewModel.receiveEvent(
                    Event.DocentMove(
                        id = docentInfo.docentId,
                        moveCheck = false,
                    )
                )
                sharedViewModel.updateObsDetectMode(0)

                return@LaunchedEffect
            }

            ScheduleType.Charging -> {
                sharedViewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
                sharedViewModel.receiveEvent(Event.DockingMove)
                return@LaunchedEffect
            }

            // None and Standby fall through to the standby move and the next wait.
            ScheduleType.None, ScheduleType.Standby -> {}
        }

        // On an emulator the move is skipped, but the loop still reschedules.
        if (!Utils.isUseEmulator()) {
            sharedViewModel.receiveEvent(Event.StandbyMove)
        }
        // Aligns the next check to the start of the next minute. At 12:00:45 this waits 15
        // seconds; at second 0 it waits a full 60.
        val waitTime = 60 - DateTime().secondOfMinute
        delay(waitTime.toDuration(DurationUnit.SECONDS))
        scheduleCheckValue.intValue += 1
    }
}

/**
 * Maps the repeat-time index to an interval. Any index outside 0 to 3, negatives included, falls
 * back to 30 seconds.
 */
private fun promoteDelay(index: Int): Duration {
    return when (index) {
        0 -> 30.toDuration(DurationUnit.SECONDS)
        1 -> 1.toDuration(DurationUnit.MINUTES)
        2 -> 5.toDuration(DurationUnit.MINUTES)
        3 -> 10.toDuration(DurationUnit.MINUTES)
        else -> 30.toDuration(DurationUnit.SECONDS)
    }
}

@Composable
fun StandbyImgContent(
    onClick: (() -> Unit)? = null
) {
    // Holds the latest lambda for the clickable. A null onClick means no clickable modifier is
    // attached.
    val currentOnClick by rememberUpdatedState(onClick ?: {})
    Image(
        painter = painterResource(R.drawable.standby),
        contentDescription = "standby-background",
        modifier = if (onClick != null) Modifier.soundClickable(onClick = currentOnClick) else Modifier,
        contentScale = ContentScale.Crop
    )
}

@Preview
@Composable
private fun PreviewStandby() {
    // Calls the real Standby, which needs Hilt view models and the app's composition locals to
    // render.
    Standby()
}
