/*
 * Results the schedule checks return for the current time.
 */
package com.lge.support.fifth.application.data

enum class ScheduleType {
    Promote,
    DocentAll,
    None, Charging, Standby,
}
