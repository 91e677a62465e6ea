/*
 * Renders a pair of time pickers for a force-charge window joined by a tilde, keeping the start
 * strictly before the end. Both pickers follow the same enable flag, and an edit to either bound
 * may push the other so the pair stays ordered.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.ui.component.admin.TimePicker
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import java.time.LocalTime

class ForceChargeTimeRange(
    private val enable: MutableState<Boolean>,
    private val startTime: MutableState<LocalTime>,
    private val endTime: MutableState<LocalTime>,
) {
    @Composable
    operator fun invoke() {
        TimePicker(
            enable = enable.value,
            hour = startTime.value.hour,
            minute = startTime.value.minute,
            width = 240,
            onTimeChanged = { hour, minute ->
                startTime.value = LocalTime.of(hour, minute)
                if (startTime.value >= endTime.value) {
                    // startTime is assigned before this check so it compares the new value; for
                    // example, start 10:00 against end 09:30 moves end to 10:10.
                    val pushed = startTime.value.plusMinutes(10)
                    endTime.value = if (pushed > startTime.value) pushed else LocalTime.MAX
                }
            }
        )

        Text(
            text = "~",
            modifier = Modifier.padding(horizontal = 8.dp),
            style = typoLabel(32),
        )

        TimePicker(
            enable = enable.value,
            hour = endTime.value.hour,
            minute = endTime.value.minute,
            width = 240,
            onTimeChanged = { hour, minute ->
                endTime.value = LocalTime.of(hour, minute)
                if (endTime.value <= startTime.value) {
                    // Mirrors the start rule: setting end to 08:00 while start is 08:00 moves
                    // start back to 07:50.
                    val pushed = endTime.value.minusMinutes(10)
                    startTime.value = if (pushed < endTime.value) pushed else LocalTime.MIN
                    if (startTime.value >= endTime.value) {
                        endTime.value = startTime.value.plusMinutes(10)
                    }
                }
            }
        )
    }
}
