/*
 * Shows an admin time picker with a confirm button beneath it. Each selection in the picker is
 * written straight into the shared dateTime state, so the picker shows the draft time at once. The
 * caller's onValueChanged hears of the time only when the button is pressed. Pressing the button
 * also sets expanded to false, which the caller can use to hide this column.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.ui.component.RoundedTextBtn2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.getContextOrNull
import com.nortavio.timepicker.TimePicker
import com.nortavio.timepicker.data.model.TimePickerTime
import com.nortavio.timepicker.enums.MinuteGap
import com.nortavio.timepicker.ui.model.TimePickerConfiguration

import java.time.LocalTime

import unnamed.getHdp

/**
 * The caller must own and remember dateTime and expanded; this composable only reads and writes
 * them.
 */
@Composable
internal fun AdminItemTimePickerColumn(
    dateTime: MutableState<LocalTime>,
    minuteGap: MinuteGap,
    expanded: MutableState<Boolean>,
    onValueChanged: (Int, Int) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Rebuilt from dateTime on each recomposition, so the picker opens on the current draft
        // and follows it; any seconds in dateTime are not passed.
        val time = TimePickerTime(
            dateTime.value.hour,
            dateTime.value.minute
        )
        val configuration = TimePickerConfiguration.Builder()
            .selectedTimeTextStyle(typoHeading(32))
            .timeTextStyle(typoLabel(24))
            .build()
        // LocalTime.of sets seconds to zero and throws for an hour outside 0–23 or a minute
        // outside 0–59; for example, picking 10:15 over 09:30:45 stores 10:15:00.
        TimePicker(
            onTimeSelected = { hour: Int, minute: Int ->
                dateTime.value = LocalTime.of(hour, minute)
            },
            minuteGap = minuteGap,
            time = time,
            configuration = configuration
        )
        RoundedTextBtn2(
            modifier = Modifier
                .fillMaxWidth()
                .height(getHdp(132)),
            onClick = {
                // Report the picked time and close the picker
                onValueChanged(dateTime.value.hour, dateTime.value.minute)
                expanded.value = false
            }.withSound(
                getContextOrNull()
            ),
            text = "확인",
            backgroundColor = primary,
            textStyle = typoHeading(48).copy(color = textWhite),
            rectangleShape = RoundedCornerShape(50.dp),
            textModifier = Modifier.fillMaxSize()
        )
    }
}
