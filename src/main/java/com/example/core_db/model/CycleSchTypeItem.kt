/*
 * Holds an immutable cycle time and a mutable cycle interval, both zero by default.
 */
package com.example.core_db.model

data class CycleSchTypeItem(
    val cycleTime : Int = 0,
    var cycleInterval : Int = 0,
)
