/*
 * Decides from the admin settings and the clock which ScheduleType applies now, and whether the
 * reserved or forced charging time is in effect. checkSchedule picks one of three checks from the
 * schedule mode type: a minute window repeated every hour, a per-hour table, or a one-off run
 * started at nowSchTime. Each check reads the current time itself and nothing is stored between
 * calls, so results depend only on when they are called.
 */
package com.lge.support.fifth.application.data

import com.example.core_db.model.AdminInfo
import com.example.core_db.model.endToDateTime
import com.example.core_db.model.startToDateTime
import com.example.core_db.model.toCycleEnd
import com.example.core_db.model.toCycleStart
import com.example.core_db.model.toIntervalDecimal
import com.example.core_db.model.toTimeMinute
import org.joda.time.DateTime
import timber.log.Timber

/**
 * nowSchTime is the start of the one-off run; only checkNowSchedule reads it, and there null means
 * Standby.
 */
class ScheduleChecker(private val adminInfo: AdminInfo, private val nowSchTime: DateTime?) {

    fun checkSchedule(): ScheduleType {
        Timber.i("checkSchedule")
        // Only checked while the schedule mode is on
        if(!adminInfo.scheduleMode.onOff){
            Timber.d("scheduleMode OFF")
            return ScheduleType.None
        }

        // Type 0 is the cycle schedule, 1 is the hourly table, and any other value is the one-off
        // schedule.
        val result = when (adminInfo.scheduleMode.type) {
            0 -> {
                checkCycleSchedule()
            }
            1 -> {
                checkTimeSchedule()
            }
            else -> checkNowSchedule()
        }

        Timber.d("schedule result: $result")
        return result
    }

    fun checkReserveChargeTime(): Boolean{
        Timber.i("reserveCharge")
        val reservedTerminateMode = adminInfo.reservedTerminateMode
        if(!reservedTerminateMode.onOff){
            return false
        }

        val dayOfWeek = DateTime.now().dayOfWeek
        // Joda numbers Monday 1 to Sunday 7, so the modulo puts Sunday at index 0 and Monday at 1;
        // the list needs seven entries.
        val reserveItem = reservedTerminateMode.reservedTerminateItem[dayOfWeek % 7]
        if(!reserveItem.checked){
            return false
        }

        Timber.i(reserveItem.startTime.toString())
        Timber.i(reserveItem.endTime.toString())
        // Builds today's time using startTime as the hour and endTime as the minute, e.g. 14 and
        // 30 give 14:30 today.
        val reserveTime = DateTime().withTime(reserveItem.startTime, reserveItem.endTime, 0, 0)
        Timber.d("current reserveTime: $reserveTime")

        // True once that time today has been reached, including the exact moment, and it stays
        // true for the rest of the day.
        return !reserveTime.isAfterNow
    }

    fun checkForceChargeTime(): Boolean{
        Timber.i("checkForceChargeTime")
        if (!adminInfo.forceChargingMode.onOff) return false

        val startTime = adminInfo.forceChargingMode.startToDateTime()
        val endTime = adminInfo.forceChargingMode.endToDateTime()
        // Both bounds are exclusive, so exactly at the start or end time the result is false.
        return if(startTime.isBeforeNow && endTime.isAfterNow){
            Timber.i("checkForceChargeTime true")
            true
        }else{
            Timber.i("checkForceChargeTime false")
            false
        }
    }

    private fun checkCycleSchedule(): ScheduleType {
        val dateTime = DateTime()
        // Only the minute of the hour is compared, so the window repeats every hour; e.g. start 10
        // with interval 20 gives Promote in minutes 10 to 29 and Standby otherwise.
        val startMinute = adminInfo.scheduleMode.cycleSchedule.toTimeMinute()
        val endMinute = startMinute + adminInfo.scheduleMode.cycleSchedule.toIntervalDecimal()
        return if (isTimeRange(
                dateTime = dateTime,
                startTime = startMinute,
                endTime = endMinute
            )
        ) {
            ScheduleType.Promote
        } else ScheduleType.Standby
    }

    /**
     * Half-open range: the start minute is inside and the end minute is outside. An end above 59
     * is never reached, so the window then runs to the end of the hour.
     */
    private fun isTimeRange(dateTime: DateTime, startTime: Int, endTime: Int) =
        startTime <= dateTime.minuteOfHour && dateTime.minuteOfHour < endTime


    private fun checkTimeSchedule(): ScheduleType {
        Timber.i("checkTimeSchedule::")
        val dt = DateTime()
        val nowH = dt.hourOfDay
        // Indexed by the hour 0 to 23, so the table needs 24 entries.
        val timeItem = adminInfo.scheduleMode.timeSchedule[nowH]
        // The current hour is not scheduled
        if(!timeItem.checked){
            Timber.i("checkTimeSchedule::checked false")
            return ScheduleType.None
        }else{
            // Type 0 gives Promote, 1 DocentAll and 2 Charging, each only inside its half-open
            // minute window. Outside the window, or for any other type, the result falls through
            // to Standby.
            when (timeItem.schType) {
                0 -> {
                    Timber.i("checkTimeSchedule::cycle, $nowH")
                    val startMinuteDec = timeItem.toCycleStart()
                    val endMinuteDec = timeItem.toCycleEnd()
                    val minuteDec = dt.minuteOfHour
                    if(startMinuteDec <= minuteDec && endMinuteDec > minuteDec){
                        return ScheduleType.Promote
                    }
                }
                1 -> {
                    Timber.i("checkTimeSchedule::docent1, $nowH")
                    val startMinuteDec = timeItem.toCycleStart()
                    val endMinuteDec = timeItem.toCycleEnd()
                    val minuteDec = dt.minuteOfHour
                    if(startMinuteDec <= minuteDec && endMinuteDec > minuteDec){
                        return ScheduleType.DocentAll
                    }
                }
                2 -> {
                    val startMinuteDec = timeItem.toCycleStart()
                    val endMinuteDec = timeItem.toCycleEnd()
                    val minuteDec = dt.minuteOfHour
                    if(startMinuteDec <= minuteDec && endMinuteDec > minuteDec){
                        return ScheduleType.Charging
                    }
                }
            }
            return ScheduleType.Standby
        }
    }

    private fun checkNowSchedule(): ScheduleType {
        val nowSchedule = adminInfo.scheduleMode.nowSchedule
        // The run ends interval minutes after nowSchTime; e.g. a run started at 10:00 with 30 ends
        // at 10:30.
        val schTypeResult = nowSchTime?.plusMinutes(nowSchedule.toIntervalDecimal()) ?: return ScheduleType.Standby
        val isSchedule = schTypeResult.isBeforeNow
        Timber.i("checkNowSchedule, ${nowSchedule.schType}")
        if(isSchedule){// The scheduled run has already expired
            return ScheduleType.Standby
        }else{
            when(nowSchedule.schType){
                0 -> {
                    return ScheduleType.Promote
                }
                1 -> {
                    return ScheduleType.DocentAll
                }
            }
            // An unknown type while the run is still active yields None rather than Standby.
            return ScheduleType.None
        }
    }
}
