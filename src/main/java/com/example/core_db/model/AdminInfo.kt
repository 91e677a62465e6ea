/*
 * Room entity for admin settings keyed by id, with extensions that turn stored charging and
 * schedule fields into clock times and scaled integers. Its item-typed fields need Room type
 * converters to be stored.
 */
package com.example.core_db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat

@Entity(tableName = "admin_info")
data class AdminInfo(
    @PrimaryKey
    val id: Int = -1,
    val fixedPromoteMode: FixedPromoteModeItem = FixedPromoteModeItem(),
    val docentMode: Boolean = true,
    val forceChargingMode: ForceChargingModeItem = ForceChargingModeItem(),
    val scheduleMode: ScheduleModeItem = ScheduleModeItem(),
    val batteryMode: Int = 0,
    @ColumnInfo(name = "controller") val controllerMode: Boolean = true,
    @ColumnInfo(name = "findChager") val findChargerMode: Boolean = true,
    @ColumnInfo(name = "reservedTerminate") val reservedTerminateMode: ReservedTerminateModeItem = ReservedTerminateModeItem(),
    val robotSpeed: Int = 55
)

/**
 * Parses HHmm text onto today's date, so "0930" gives 09:30 today, and text in any other format
 * makes the parse throw.
 */
fun ForceChargingModeItem.startToDateTime(): DateTime {
    return DateTime.now().withTime(LocalTime.parse(moveLimitStartTime, DateTimeFormat.forPattern("HHmm")))
}

fun ForceChargingModeItem.endToDateTime(): DateTime {
    return DateTime.now().withTime(LocalTime.parse(moveLimitEndTime, DateTimeFormat.forPattern("HHmm")))
}

/**
 * Scales by 10, so a cycleTime of 3 gives 30.
 */
fun CycleSchTypeItem.toTimeMinute(): Int {
    return (cycleTime * 10)
}

/**
 * Adds one before scaling, so a stored 0 gives 10 and a stored 2 gives 30.
 */
fun CycleSchTypeItem.toIntervalDecimal(): Int {
    return (cycleInterval + 1) * 10
}

fun TimeSchTypeItem.toCycleStart(): Int {
    return schStart * 10
}

/**
 * Unlike toCycleStart, the end is offset by one, so schStart 1 and schEnd 1 give 10 and 20.
 */
fun TimeSchTypeItem.toCycleEnd(): Int {
    return (schEnd + 1) * 10
}

fun NowSchTypeItem.toIntervalDecimal(): Int {
    return (schInterval + 1) * 10
}
