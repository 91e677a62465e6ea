/*
 * Renders the standby screen: a full-screen clickable image whose tap clears navigation, while
 * effects speak a greeting, reset language and UI state, and poll charge and schedule rules.
 * Standby reads the view model, MQTT client and main state, then starts three effects. The TTS
 * loop and StandbyScheduleCheckEffect each repeat by incrementing their own counter, which is
 * their LaunchedEffect key, so the effect restarts. Each loop stops by returning without
 * incrementing. promoteDelay turns the admin repeat setting into the pause between promotional
 * prompts.
 */
package com.lge.support.fifth.application.ui.page.common.standby

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_db.model.PageInfoItem
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

@Composable
fun Standby() {
    val model = LocalMainViewModel.current
    val appContext = LocalContext.current
    val mqTTClient = LocalAppMqttClient.current
    val mainState by model.store.stateFlow.collectAsStateWithLifecycle()
    // Used only as a LaunchedEffect key; each increment restarts the TTS effect, so the effect
    // runs as a loop.
    var randomTTSCheckValue by remember { mutableIntStateOf(0) }

    FaceDetectEffect()
    StandbyScheduleCheckEffect(model = model, item = mainState.pageInfo)

    LaunchedEffect(randomTTSCheckValue) {
        // mainState is read at each launch; with fixed promote mode off, standby_t1 is spoken once
        // and no further launch happens.
        val fixedPromoteMode = mainState.adminInfo.fixedPromoteMode
        if (!fixedPromoteMode.onOff) {
            model.localSpeak("standby_t1", 0L)
        } else {
            // nextInt(6) returns 0 to 5, so the prompt keys run from standby_t1 to standby_t6.
            val randomIndex = Random.nextInt(6) + 1
            model.localSpeak("standby_t${randomIndex}", 0L)
            delay(promoteDelay(fixedPromoteMode.mentRepeatTime))
            randomTTSCheckValue++
        }
    }

    // Keyed on Unit, so this reset runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        model.breakChat()
        Utils.changeLocale("ko", appContext)
        model.setLanguage("ko")
        model.setDisabledPerson(false)
        // Zoom is toggled rather than set, so the event is sent only while zoom is enabled, which
        // switches it off.
        if (mainState.uiZoom.isEnable) {
            model.receiveEvent(Event.ZoomToggleEvent)
        }
        model.updateSubtitleState(false)
    }

    StandbyImgContent(
        onClick = {
            mqTTClient.updateHumanID()
            model.updateObsDetectMode(mode = 0)
            model.receiveEvent(Event.NavigateClear)
        }
    )
}

@Composable
private fun StandbyScheduleCheckEffect(
    model: MainViewModel,
    item: PageInfoItem
) {
    // Drives the same key-increment loop; zero marks the first pass, the only one that waits
    // page_wait seconds first.
    var scheduleCheckValue by remember { mutableIntStateOf(0) }

    LaunchedEffect(scheduleCheckValue) {
        // 충전 예약 시간이면 충전 장소로 이동
        if (model.isReserveChargeTime()) {
            model.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
            model.receiveEvent(Event.DockingMove)
            return@LaunchedEffect
        }

        // 1. wait page_wait sec on the first check
        else if (scheduleCheckValue == 0) {
            delay(item.page_wait.seconds)
        }

        // 2. check force charge
        if (model.checkForceChargeTime()) {
            return@LaunchedEffect
        }

        // 3. check schedule
        when(model.checkSchedule()) {
            ScheduleType.Promote -> {
                model.receiveEvent(Event.Promote)
                return@LaunchedEffect
            }
            ScheduleType.DocentAll -> {
                model.setDocentType(DocentType.Total)
                // If the total docent list has no first id, only obstacle detect mode is reset and
                // the loop ends without moving.
                val docentID = model.getDocentList(DocentType.Total).firstId
                if (docentID != null) {
                    model.setDocentId(docentID)
                    model.setLocationInfo("docent_$docentID")
                    model.receiveEvent(Event.DocentMove(docentID, moveCheck = false))
                    model.updateObsDetectMode(mode = 0)
                    return@LaunchedEffect
                }
                model.updateObsDetectMode(mode = 0)
                return@LaunchedEffect
            }
            ScheduleType.Charging -> {
                model.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
                model.receiveEvent(Event.DockingMove)
                return@LaunchedEffect
            }
            ScheduleType.None, ScheduleType.Standby -> {
                // On an emulator the standby move is skipped, but the minute-aligned re-check
                // still runs.
                if(!Utils.isUseEmulator()) {
                    model.receiveEvent(Event.StandbyMove)
                }
                // re-check at the start of the next minute
                delay((60 - DateTime().secondOfMinute).seconds)
            }
            else -> return@LaunchedEffect
        }
        // Only the None and Standby branches reach this line, which re-keys the effect for the
        // next check.
        scheduleCheckValue++
    }
}

/**
 * An index of 0, or any value outside 1 to 3, gives 30 seconds.
 */
private fun promoteDelay(index: Int): Duration {
    return when (index) {
        0 -> 30.seconds
        1 -> 1.minutes
        2 -> 5.minutes
        3 -> 10.minutes
        else -> 30.seconds
    }
}

@Composable
fun StandbyImgContent(onClick: () -> Unit) {
    // Keeps the click modifier calling the latest lambda when recomposition passes a new one.
    val currentOnClick by rememberUpdatedState(onClick)
    Image(
        painter = painterResource(id = R.drawable.standby),
        contentDescription = "standby-background",
        modifier = Modifier.soundClickable(
            onClick = currentOnClick
        ),
        contentScale = ContentScale.Crop
    )
}

@Preview
@Composable
private fun PreviewStandby() {
    Standby()
}
