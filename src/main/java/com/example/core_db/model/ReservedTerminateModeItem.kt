/*
 * Settings with an on/off switch and, by default, seven disabled reserved-terminate entries.
 */
package com.example.core_db.model

data class ReservedTerminateModeItem(
    val onOff:Boolean = true,//스위치 on/off 여부
    val reservedTerminateItem:List<ReservedTerminateItem> = List(7){ ReservedTerminateItem() }
)
