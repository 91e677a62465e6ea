/*
 * Holds an on/off flag, on by default, and a repeat-time integer defaulting to zero.
 */
package com.example.core_db.model

data class FixedPromoteModeItem(
    val onOff : Boolean = true,
    val mentRepeatTime : Int = 0,
)
