/*
 * A confirm action for a time picker. It collapses the picker, then reports the hour and minute
 * currently held in the shared LocalTime state.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.runtime.MutableState
import java.time.LocalTime

internal class TimePickerConfirm(
    private val onValueChanged: (Int, Int) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val dateTimeState: MutableState<LocalTime>
) :
    () -> Unit {
    override fun invoke() {
        expandedState.value = false
        onValueChanged(dateTimeState.value.hour, dateTimeState.value.minute)
    }
}
