// Stand-in for the nortavio Compose time picker (not served): an hour list and a minute list; a tap picks a value and reports the time.
package com.nortavio.timepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nortavio.timepicker.data.model.TimePickerTime
import com.nortavio.timepicker.enums.MinuteGap
import com.nortavio.timepicker.ui.model.TimePickerConfiguration

@Composable
fun TimePicker(
    onTimeSelected: (Int, Int) -> Unit,
    minuteGap: MinuteGap,
    time: TimePickerTime,
    configuration: TimePickerConfiguration
) {
    var hour by remember(time) { mutableIntStateOf(time.hour) }
    var minute by remember(time) { mutableIntStateOf(time.minute) }
    val minutes = remember(minuteGap) { (0 until 60 step minuteGap.value).toList() }
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        TimeColumn((0 until 24).toList(), hour, configuration) {
            hour = it
            onTimeSelected(hour, minute)
        }
        TimeColumn(minutes, minute, configuration) {
            minute = it
            onTimeSelected(hour, minute)
        }
    }
}

@Composable
private fun TimeColumn(values: List<Int>, selected: Int, configuration: TimePickerConfiguration, onPick: (Int) -> Unit) {
    val state = rememberLazyListState(initialFirstVisibleItemIndex = maxOf(0, values.indexOf(selected) - 1))
    LazyColumn(state = state, modifier = Modifier.height(160.dp)) {
        items(values) { value ->
            Text(
                text = value.toString().padStart(2, '0'),
                style = if (value == selected) configuration.selectedTimeTextStyle else configuration.timeTextStyle,
                modifier = Modifier.clickable { onPick(value) }.padding(8.dp)
            )
        }
    }
}
