/*
 * Stores a picked hour and minute into the shared LocalTime state.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class TimePickerSetTime(private val dateTimeState: MutableState<LocalTime>) :
    (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        // LocalTime.of throws if hour is outside 0–23 or minute outside 0–59.
        dateTimeState.value = LocalTime.of(hour, minute)
    }
}
