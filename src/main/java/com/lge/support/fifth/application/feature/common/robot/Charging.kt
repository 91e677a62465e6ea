/*
 * Shows the docked charging screen and runs the timers that decide when the robot leaves its
 * charger. Charging reads the shared view model's store state and runs one effect per charge mode:
 * Battery mode leaves once charge reaches 40%, Time mode leaves when the forced-charge period
 * ends, and Normal mode leaves when the schedule calls for a patrol. Every leaving path sends
 * UpdateChargeType(Normal) and then UnDocking, in that order. ChargingContent only draws the
 * screen and reports taps through two callbacks, and remainT1 supplies the minutes left that are
 * shown in Time mode.
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.positive
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.multiClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.delay

import org.joda.time.DateTime
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat

import unnamed.getHdp

/**
 * Each effect reads state.value when it runs, so every check uses the latest store state rather
 * than the value from when its key changed.
 */
@Composable
fun Charging() {
    val model = localSharedViewModel.current
    val state = model.store.stateFlow.collectAsStateWithLifecycle()

    // These counters are used only as LaunchedEffect keys. Incrementing one cancels and restarts
    // its effect, which is how the ten-minute Time and Normal checks repeat. When an effect
    // returns without incrementing, that loop stops until Charging leaves and re-enters
    // composition.
    val chargingElapsed = remember { mutableIntStateOf(0) }
    val chargingNormalElapsed = remember { mutableIntStateOf(0) }

    // 저배터리에서 충전중 40% 이상이면.
    LaunchedEffect(state.value.battery) {
        // 배터리 충전상태가 아닌경우.
        if (state.value.chargeType != ChargeState.Battery) return@LaunchedEffect
        // 충전량이 40이상인경우.
        if ((state.value.battery.soc) >= 40) {
            // 일반충전으로 전환하고 언독킹한다.
            model.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
            model.receiveEvent(Event.UnDocking)
        }
    }

    // This effect is keyed only on its counter, so a later change of chargeType does not start the
    // loop by itself. It runs on first composition and after each increment.
    LaunchedEffect(chargingElapsed.intValue) {
        // 강제수행 충전중이 아닌경우
        if (state.value.chargeType != ChargeState.Time) return@LaunchedEffect
        // 강제충전 시간이 남았는지 체크!!
        if (!model.checkForceChargeTime()) {
            // 종료되었을 경우 일반충전으로 전환하고 언독킹한다.
            model.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
            model.receiveEvent(Event.UnDocking)
        }
        // Waits about until the next ten-minute mark. At minute 23 it waits 10 - 3 = 7 minutes,
        // and at minute 30 it waits a full 10, so the delay is always between 1 and 10 minutes.
        delay((10 - DateTime().minuteOfHour % 10).minutes) // 분
        // 다음 10분 단위 체크를 위해 트리거를 위한 카운터 추가
        chargingElapsed.intValue++
    }

    // Same restart-by-counter loop for Normal mode. The reserve-charge check comes first, so
    // during that window the schedule is never consulted.
    LaunchedEffect(chargingNormalElapsed.intValue) {
        // 현재가 일반충전 상태가 아닌경우
        if (state.value.chargeType != ChargeState.Normal) return@LaunchedEffect
        // 현재 순찰 대기시간인지 체크
        if (model.isReserveChargeTime()) {
            // 백라이트, LED 둘다 OFF
            model.setBacklight(false)
            // The screen and LED are turned off again on every pass inside the reserve window,
            // before waiting for the next ten-minute mark.
            model.setLed("OFF")
            delay((10 - DateTime().minuteOfHour % 10).minutes) // 분
            // 다시 10분 체크를 위해 트리거를 위한 카운터 추가
            chargingNormalElapsed.intValue++
            return@LaunchedEffect
        }
        // 현재 순찰 시간 체크!
        when (model.checkSchedule()) {
            // 그냥 다시 충전
            ScheduleType.Charging, ScheduleType.None -> {
                // Charging or None keeps the robot docked and rechecks at the next ten-minute
                // mark. Any other schedule type falls through after a half-second pause.
                delay((10 - DateTime().minuteOfHour % 10).minutes) // 분
                // 다시 10분 체크를 위해 트리거를 위한 카운터 추가
                chargingNormalElapsed.intValue++
                return@LaunchedEffect
            }

            // 순찰을 해야하는 경우
            else -> delay(500)
        }
        // 보고하고 순찰!
        model.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
        // Reached only when the schedule calls for a patrol. The counter is not bumped, so this
        // loop ends after the undock request.
        model.receiveEvent(Event.UnDocking)
    }

    // The undock callback switches to Normal and undocks from any mode, so a tap also ends Battery
    // and Time charging early.
    ChargingContent(
        state.value.chargeType,
        state.value.battery.soc,
        state.value.adminInfo.forceChargingMode.moveLimitEndTime,
        {
            // 화면을 터치하면 강제충전을 해제합니다.
            model.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
            model.receiveEvent(Event.UnDocking)
        },
        {
            model.setBacklight(false)
            model.setLed("OFF")
        }
    )
}

/**
 * A stateless screen: all data comes in as parameters and taps go out through the two callbacks.
 * The defaults let the preview render a Time-mode screen at 87% with an end time of 17:00.
 */
@CLOiPreviews
@Composable
fun ChargingContent(
    chargeType: ChargeState = ChargeState.Time,
    batterySoc: Int = 87,
    moveLimitEndTime: String = "1700",
    onUndocking: () -> Unit = {},
    onBackLightOff: () -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.charging),
            contentDescription = "move-charge img",
            contentScale = ContentScale.Crop
        )

        // 배터리 % box (하단)
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = getHdp(64))
                .clip(RoundedCornerShape(getHdp(64)))
                .background(pureBlack, RoundedCornerShape(getHdp(64)))
                .wrapContentSize()
                .multiClickable { onBackLightOff() }
                .padding(horizontal = getHdp(48), vertical = getHdp(24)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The surrounding pill becomes clickable before its inner padding is applied, so the
            // padded area around this row also calls onBackLightOff.
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Text(
                    text = "배터리 : ",
                    color = textWhite,
                    style = typoHeading(36)
                )
                Text(
                    text = "${batterySoc}%",
                    color = positive,
                    style = typoHeading(36)
                )
            }

            // The remaining-time line appears only in Time mode, because remainT1 measures the
            // distance to the forced-charge end time.
            if (chargeType == ChargeState.Time) {
                Spacer(modifier = Modifier.size(getHdp(16)))

                // charging_x3 is a format string filled with the integer minutes from remainT1. An
                // end time that has already passed today shows a negative number.
                Text(
                    text = String.format(
                        stringResource(id = R.string.charging_x3),
                        remainT1(moveLimitEndTime)
                    ),
                    color = textWhite,
                    style = typoLabel(24)
                )
            }
        }

        // 투명 STOP 뷰
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = getHdp(120))
                .size(getHdp(240))
                .background(Color.Transparent, CircleShape)
                .multiClickable { onUndocking() }
        )
    }
}

/**
 * Returns whole minutes from the current clock minute to the given HHmm time on today's date. For
 * example, with "1700" at 15:42:30 the seconds are dropped, giving 15:42 to 17:00 = 78. Input that
 * does not match HHmm makes the Joda parse throw.
 */
private fun remainT1(finishForceCharge: String): Int {
    val pattern = "HHmm"
    // Only the hour and minute of the parsed value are used; its date part is replaced below.
    val endTime = DateTime.parse(finishForceCharge, DateTimeFormat.forPattern(pattern))
    val endHour = endTime.hourOfDay
    val endMinute = endTime.minuteOfHour

    val nowMills: Long = System.currentTimeMillis()

    val now = DateTime.now()
    // Hour and minute come from the same millisecond reading through SimpleDateFormat in the
    // default time zone, while the date comes from DateTime.now().
    val nowHour = SimpleDateFormat("HH", Locale.KOREAN).format(nowMills).toInt()
    val nowMinute = SimpleDateFormat("mm", Locale.KOREAN).format(nowMills).toInt()

    // Rebuilding from the hour and minute truncates the seconds, so the count changes only at
    // minute boundaries.
    val rightNow = DateTime(
        now.year,
        now.monthOfYear,
        now.dayOfMonth,
        nowHour,
        nowMinute
    ).toDateTime(now.zone)
    val end = DateTime(
        now.year,
        now.monthOfYear,
        now.dayOfMonth,
        endHour,
        endMinute
    ).toDateTime(now.zone)

    return Minutes.minutesBetween(rightNow, end).minutes
}

/**
 * Maps a number to an hour in steps of two: 0 gives 9, 1 and 2 give 10, 5 gives 12, and so on up
 * to 21, which gives 20. Anything else, including negative values and values above 21, gives 21.
 */
private fun calcEndHour(finish: Int): Int {
    return when (finish) {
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
}
