package com.example.core_db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The mode item fields need type converters registered on the database. Every field has a default,
 * so AdminInfo() builds a full settings row.
 */
@Entity(tableName = "adminInfo")
data class AdminInfo(
    @PrimaryKey(autoGenerate = true)
    val id: Int = -1,
    val fixedPromoteMode: FixedPromoteModeItem = FixedPromoteModeItem(),
    val docentMode: Boolean = true,
    val forceChargingMode: ForceChargingModeItem = ForceChargingModeItem(),
    val scheduleMode: ScheduleModeItem = ScheduleModeItem(),
    val batteryMode: Int = 0,
    val controllerMode: Boolean = true,
    val findChargerMode: Boolean = true,
    val reservedTerminateMode: ReservedTerminateModeItem = ReservedTerminateModeItem(),
    val robotSpeed: Int = 55
)
