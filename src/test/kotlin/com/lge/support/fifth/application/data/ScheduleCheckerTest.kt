/*
 * Tests ScheduleChecker at fixed moments of Joda time. at() freezes DateTimeUtils' clock at a
 * chosen DateTime, and check() builds an AdminInfo holding only the schedule mode under test. The
 * @After step puts the system clock back, because the fixed time is global to the JVM. The tests
 * cover the off, cycle, hourly and now schedule types, plus the forced-charge and reserved-charge
 * windows. Each moment is derived from Monday 10:15 by changing only the hour or the minute.
 */
package com.lge.support.fifth.application.data

import com.example.core_db.model.AdminInfo
import com.example.core_db.model.CycleSchTypeItem
import com.example.core_db.model.ForceChargingModeItem
import com.example.core_db.model.NowSchTypeItem
import com.example.core_db.model.ReservedTerminateItem
import com.example.core_db.model.ReservedTerminateModeItem
import com.example.core_db.model.ScheduleModeItem
import com.example.core_db.model.TimeSchTypeItem
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ScheduleCheckerTest {
    // Monday 5 January 2026, 10:15 in the default zone
    private val now = DateTime(2026, 1, 5, 10, 15)

    /**
     * Every later read of Joda's current time returns these millis until resetClock runs.
     */
    private fun at(time: DateTime) = DateTimeUtils.setCurrentMillisFixed(time.millis)

    @After
    fun resetClock() = DateTimeUtils.setCurrentMillisSystem()

    /**
     * nowSchTime is the start of a now-type schedule and is null when none has been started.
     */
    private fun check(mode: ScheduleModeItem, nowSchTime: DateTime? = null) =
        ScheduleChecker(AdminInfo(scheduleMode = mode), nowSchTime).checkSchedule()

    @Test
    fun scheduleModeOffGivesNone() {
        at(now)
        // With onOff false, the result is None whatever the type.
        assertEquals(ScheduleType.None, check(ScheduleModeItem(onOff = false, type = 0)))
    }

    @Test
    fun cycleSchedulePromotesInsideTheMinuteWindowOfEveryHour() {
        // cycleTime 1 starts at minute 10, cycleInterval 1 lasts 20 minutes: minutes 10-29
        val mode = ScheduleModeItem(type = 0, cycleSchedule = CycleSchTypeItem(cycleTime = 1, cycleInterval = 1))
        at(now)
        // At minute 15 the clock is inside minutes 10-29 and gets Promote. Minute 30 is just past
        // the window and minute 9 just before it, and both give Standby.
        assertEquals(ScheduleType.Promote, check(mode))
        at(now.withMinuteOfHour(30))
        assertEquals(ScheduleType.Standby, check(mode))
        at(now.withMinuteOfHour(9))
        assertEquals(ScheduleType.Standby, check(mode))
    }

    @Test
    fun hourlyScheduleUsesTheCurrentHoursEntry() {
        fun mode(item: TimeSchTypeItem) = ScheduleModeItem(
            type = 1,
            timeSchedule = List(24) { if (it == 10) item else TimeSchTypeItem() }
        )
        // schStart 1 .. schEnd 1 covers minutes 10-19
        val window = TimeSchTypeItem(time = 10, schStart = 1, schEnd = 1, checked = true)
        at(now)
        // At 10:15 the entry at index 10 applies. schType 0, 1 and 2 give Promote, DocentAll and
        // Charging, while an unchecked entry gives None.
        assertEquals(ScheduleType.Promote, check(mode(window.copy(schType = 0))))
        assertEquals(ScheduleType.DocentAll, check(mode(window.copy(schType = 1))))
        assertEquals(ScheduleType.Charging, check(mode(window.copy(schType = 2))))
        assertEquals(ScheduleType.None, check(mode(window.copy(checked = false))))
        // At 10:20 the clock is past minutes 10-19 of the same checked entry, which gives Standby.
        at(now.withMinuteOfHour(20))
        assertEquals(ScheduleType.Standby, check(mode(window.copy(schType = 1))))
        // At 11:15 the default entry at index 11 applies, and it yields None.
        at(now.withHourOfDay(11))
        assertEquals(ScheduleType.None, check(mode(window.copy(schType = 1))))
    }

    @Test
    fun nowScheduleRunsForItsIntervalFromTheStartTime() {
        // schInterval 1 lasts 20 minutes
        val docent = ScheduleModeItem(type = 2, nowSchedule = NowSchTypeItem(schType = 1, schInterval = 1))
        val promote = ScheduleModeItem(type = 2, nowSchedule = NowSchTypeItem(schType = 0, schInterval = 1))
        at(now)
        // A start 5 minutes ago lies inside the 20 minutes and gives the entry's type. A start 19
        // minutes ago also lies inside, so schType 0 gives Promote.
        assertEquals(ScheduleType.DocentAll, check(docent, now.minusMinutes(5)))
        assertEquals(ScheduleType.Promote, check(promote, now.minusMinutes(19)))
        // After 21 minutes the schedule has run out, and with no start time it is Standby as well.
        assertEquals(ScheduleType.Standby, check(docent, now.minusMinutes(21)))
        assertEquals(ScheduleType.Standby, check(docent, null))
    }

    @Test
    fun forceChargeTimeIsTrueOnlyInsideTheWindow() {
        fun checker(on: Boolean) = ScheduleChecker(
            AdminInfo(forceChargingMode = ForceChargingModeItem(on, "1000", "1030")), null
        )
        // "1000" and "1030" mark a window from 10:00 to 10:30. At 10:15 it is true only when the
        // mode is on, while 10:31 and 9:15 lie outside and give false.
        at(now)
        assertTrue(checker(true).checkForceChargeTime())
        assertFalse(checker(false).checkForceChargeTime())
        at(now.withMinuteOfHour(31))
        assertFalse(checker(true).checkForceChargeTime())
        at(now.withHourOfDay(9))
        assertFalse(checker(true).checkForceChargeTime())
    }

    @Test
    fun reserveChargeTimeStartsAtTodaysCheckedHourAndMinute() {
        // Monday is dayOfWeek 1, so its entry is index 1
        fun checker(item: ReservedTerminateItem) = ScheduleChecker(
            AdminInfo(reservedTerminateMode = ReservedTerminateModeItem(
                reservedTerminateItem = List(7) { if (it == 1) item else ReservedTerminateItem() }
            )), null
        )
        at(now)
        // At 10:15, an entry of 10:15 has been reached and gives true. An entry of 10:16 has not
        // yet been reached and gives false. An unchecked entry at 9:00 also gives false.
        assertTrue(checker(ReservedTerminateItem(1, 10, 15, true)).checkReserveChargeTime())
        assertFalse(checker(ReservedTerminateItem(1, 10, 16, true)).checkReserveChargeTime())
        assertFalse(checker(ReservedTerminateItem(1, 9, 0, false)).checkReserveChargeTime())
    }
}
