/*
 * Shows a drop-down of battery-mode percentages bound to a caller-owned index, so picking an entry
 * writes its position back into batteryMode.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lge.support.fifth.application.ui.component.admin.DropDownPicker

@Composable
fun BatteryModeSettingContent1(
    batteryMode: MutableState<Int>
) {
        val batteryModeList = ArrayList<String>().apply {
            // The range steps over 40 and 45 only, giving two entries, so batteryMode holds 0 or 1
            // rather than the percent itself.
            for(i in 40..45 step 5) {
                add("$i%")
            }
        }
        DropDownPicker(
            valueList = batteryModeList,
            selectedIdx = batteryMode.value,
            onValueChanged = { index ->
                batteryMode.value = index
            },
            width = 240
        )
    }
