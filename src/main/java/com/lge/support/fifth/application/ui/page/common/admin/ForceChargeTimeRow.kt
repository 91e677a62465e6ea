/*
 * Lays out start and end time pickers for forced charging, both enabled only while enable is true.
 * Whichever picker changes, the other bound is pushed so that start stays before end.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.ui.component.admin.TimePicker
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import java.time.LocalTime

@Composable
fun ForceChargingSettingContent(
    enable: MutableState<Boolean>,
    startTime: MutableState<LocalTime>,
    endTime: MutableState<LocalTime>
) {
        // If start lands at or past end, end moves ten minutes later. For example, start 23:55
        // with end 23:00 would wrap end to 00:05, so end becomes LocalTime.MAX instead.
        TimePicker(
            enabled = enable.value,
            defaultHour     = startTime.value.hour,
            defaultMinute   = startTime.value.minute,
            width    = 240,
            onValueChanged = { hour, minute ->
                startTime.value = LocalTime.of(hour, minute)
                if (startTime.value >= endTime.value) endTime.value = startTime.value.plusMinutes(10).let { if (it < startTime.value) LocalTime.MAX else it }
            }
        )
        Text("~", style = typoLabel(32), modifier = Modifier.padding(horizontal = 8.dp))
        // This is the mirror rule. End 00:05 with start 08:00 would pull start back to 23:55,
        // which wraps past end, so start clamps to LocalTime.MIN.
        TimePicker(
            enabled = enable.value,
            defaultHour     = endTime.value.hour,
            defaultMinute   = endTime.value.minute,
            width    = 240,
            onValueChanged = { hour, minute ->
                endTime.value = LocalTime.of(hour, minute)
                if (endTime.value <= startTime.value) startTime.value = endTime.value.minusMinutes(10).let { if (it > endTime.value) LocalTime.MIN else it }
            }
        )
    }
