/*
 * Shows the charging screen and decides when the robot should leave the dock. Charging collects
 * the shared app state from the main view model and runs three coroutine effects: one checks the
 * battery level, one the forced-charge end time and one the charge schedule. It then hands the
 * state and two callbacks to ChargingContent for drawing. The two time checks poll on ten-minute
 * wall-clock boundaries: each run waits, bumps its own counter, and the changed key relaunches the
 * effect. Every exit from charging sends UpdateChargeType(Normal) followed by UnDocking to the
 * view model.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.CircleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.positive
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.multiClickable
import com.lge.support.fifth.application.util.LocalMainViewModel
import unnamed.hdp
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat

@Composable
fun Charging() {
    val viewModel = LocalMainViewModel.current
    val store by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    // These counters exist only as LaunchedEffect keys. Incrementing one restarts its effect,
    // which is how the ten-minute polling loops repeat.
    var forceChargeTimeChecker by remember { mutableIntStateOf(0) }
    var chargeScheduleTimeChecker by remember { mutableIntStateOf(0) }

    // Relaunches whenever the battery object changes. In Battery mode a charge of 40 or more ends
    // charging, while 39 keeps the robot docked.
    LaunchedEffect(key1 = store.battery) {
        if (store.chargeType == ChargeState.Battery) {
            if (store.battery.SOC >= 40) {
                viewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
                viewModel.receiveEvent(Event.UnDocking)
            }
        }
    }

    LaunchedEffect(key1 = forceChargeTimeChecker) {
        // Returning here skips the increment below, so this loop stops once the mode is no longer
        // Time and stays stopped until this composable re-enters composition.
        if (store.chargeType != ChargeState.Time) {
            return@LaunchedEffect
        }

        // 강제 충전 종료 시간 확인
        val possibleForceCharge = viewModel.checkForceChargeTime()

        if (possibleForceCharge.not()) {
            // 강제 충전 종료 시간 충족 시, 모드 초기화
            viewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
            // The wait below still runs after undocking, and the next run stops the loop once the
            // store reports a mode other than Time.
            viewModel.receiveEvent(Event.UnDocking)
        }

        val now = DateTime()
        val minute = now.minuteOfHour
        // Waits until the next multiple of ten minutes, ignoring seconds. At 12:23:45 sleep is 7
        // and it wakes at 12:30:45. At minute 30 sleep is 10, never 0, so the effect cannot spin.
        val sleep = 10 - (minute % 10)

        delay(sleep.minutes)
        forceChargeTimeChecker++
    }

    LaunchedEffect(key1 = chargeScheduleTimeChecker) {
        if (store.chargeType != ChargeState.Normal) {
            return@LaunchedEffect
        }

        val isReservationChargingHour = viewModel.isReserveChargeTime()
        // During the reserved-charge hours the screen and LED are switched off on every check and
        // the robot stays docked. The effect only re-arms for the next ten-minute boundary.
        if (isReservationChargingHour) {
            viewModel.setBacklight(false)
            viewModel.setLed("OFF")
            val now = DateTime()
            val minute = now.minuteOfHour
            val sleep = 10 - (minute % 10)

            delay(sleep.minutes)
            chargeScheduleTimeChecker++
            return@LaunchedEffect
        }

        // Only a schedule type other than Charging or None falls through to the undock below.
        // Those two types keep polling the same way as the reserved-hour branch.
        when (viewModel.checkSchedule()) {
            ScheduleType.Charging, ScheduleType.None -> {
                val now = DateTime()
                val minute = now.minuteOfHour
                val sleep = 10 - (minute % 10)
                delay(sleep.minutes)
                chargeScheduleTimeChecker++
                return@LaunchedEffect
            }

            else -> {
                // 스케쥴이 존재 할 경우만 초기화
            }
        }

        // After a half-second pause the same exit pair is sent as in the other paths. The counter
        // is not bumped, so polling ends here.
        delay(500L)
        viewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
        viewModel.receiveEvent(Event.UnDocking)
    }

    // The first lambda is the undock action fired from the hidden top touch area. The second turns
    // off the backlight and LED from the battery pill.
    ChargingContent(
        store,
        {
            viewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
            viewModel.receiveEvent(Event.UnDocking)
        },
        {
            viewModel.setBacklight(false)
            viewModel.setLed("OFF")
        }
    )
}

@Composable
fun ChargingContent(
    store: AppState,
    onUndocking: () -> Unit,
    onBackLightOff: () -> Unit
) {
    // Children draw in order: two full-screen images, then the battery pill at the bottom, then
    // the invisible circle near the top.
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.jeju_charging_1),
            contentDescription = "move-charge img",
            contentScale = ContentScale.Crop
        )
        Image(
            painter = painterResource(id = R.drawable.jeju_charging_2),
            contentDescription = "move-charge img",
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 48.hdp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Bottom
        ) {

            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(80.hdp))
                    .background(pureBlack)
                    .size(404.hdp, 154.hdp)
                    .multiClickable {
                        onBackLightOff()
                    }
                    .padding(horizontal = 48.hdp, 24.hdp)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Remaining minutes appear only in forced Time mode, because remainT1 reads
                    // the forced-charging end time.
                    if (store.chargeType == ChargeState.Time) {
                        val remainTime = String.format(
                            stringResource(id = R.string.charging_x3),
                            remainT1(store)
                        )
                        Text(
                            text = remainTime,
                            color = textWhite,
                            style = typoLabel(24)
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "배터리 : ",
                            color = textWhite,
                            style = typoHeading(48)
                        )
                        Text(
                            text = "${store.battery.SOC}%",
                            color = positive,
                            style = typoHeading(48)
                        )
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 120.hdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The transparent 240 hdp circle shows nothing. It only serves as a hidden touch area
            // that triggers onUndocking.
            Box(
                modifier = Modifier
                    .size(240.hdp)
                    .background(Color.Transparent, CircleShape)
                    .multiClickable {
                        onUndocking()
                    }
            )
        }
    }
}

/**
 * Returns the whole minutes from the current minute of today to the forced-charging end time on
 * today's date.
 */
private fun remainT1(store: AppState): Int {
    val endTime = store.adminInfo.forceChargingMode.moveLimitEndTime

    // Joda's parse throws if the stored value does not match the four-digit HHmm pattern.
    val endT = DateTime.parse(endTime, DateTimeFormat.forPattern("HHmm"))
    val endHour = endT.hourOfDay
    val endMinute = endT.minuteOfHour

    val currentTime = System.currentTimeMillis()
    val nowTime = DateTime.now()
    val currentHour = SimpleDateFormat("HH", Locale.KOREAN).format(currentTime).toInt()
    val currentMinute = SimpleDateFormat("mm", Locale.KOREAN).format(currentTime).toInt()
    // Start is today's date at the current hour and minute, so seconds are dropped. At 14:37:59 it
    // still counts from 14:37.
    val start = DateTime(
        nowTime.year,
        nowTime.monthOfYear,
        nowTime.dayOfMonth,
        currentHour,
        currentMinute
    ).toDateTime(nowTime.zone)
    val finish =
        DateTime(nowTime.year, nowTime.monthOfYear, nowTime.dayOfMonth, endHour, endMinute)
            .toDateTime(nowTime.zone)

    // Both ends fall on today, so an end time that has already passed gives a negative count. With
    // now at 14:37, an end of 1800 gives 203 and an end of 0930 gives -307.
    val minutes = Minutes.minutesBetween(start, finish)
    return minutes.minutes
}

/**
 * Maps 0 to 9 and each following pair of inputs to one hour, so 1 and 2 give 10 and 19 and 20 give
 * 19. An input of 21 gives 20, and any other value, including negatives, gives 21.
 */
private fun calcEndHour(finish: Int): Int = when (finish) {
    0 -> 9
    1, 2 -> 10
    3, 4 -> 11
    5, 6 -> 12
    7, 8 -> 13
    9, 10 -> 14
    11, 12 -> 15
    13, 14 -> 16
    15, 16 -> 17
    17, 18 -> 18
    19, 20 -> 19
    21 -> 20
    else -> 21
}
