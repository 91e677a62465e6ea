/*
 * Schedule settings with a switch, a mutable type field, and cycle, time and now schedule parts;
 * timeSchedule defaults to 24 entries.
 */
package com.example.core_db.model

data class ScheduleModeItem(
    val onOff:Boolean = true, //스위치 on/off 여부
    var type:Int = 0,// 스케줄 종류

    val cycleSchedule:CycleSchTypeItem = CycleSchTypeItem(),
    val timeSchedule:List<TimeSchTypeItem> = List(24) { TimeSchTypeItem() },
    val nowSchedule: NowSchTypeItem = NowSchTypeItem()
)
