/*
 * Groups an on/off flag, start and end time strings, and an integer level.
 */
package com.example.core_db.model

data class ForceChargingModeItem(
    val onOff : Boolean = true,
    val moveLimitStartTime : String = "0900",
    val moveLimitEndTime : String = "0910",
    val forceChargingPer : Int = 0, //0~100
)
