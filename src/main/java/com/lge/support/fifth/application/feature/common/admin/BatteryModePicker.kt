/*
 * Renders a drop-down of battery-mode percentages bound to a mutable state the caller owns.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lge.support.fifth.application.ui.component.admin.DropDownPicker

class BatteryModePicker(private val batteryMode: MutableState<Int>) {
    @Composable
    operator fun invoke() {
        // The range 40..45 step 5 yields only 40 and 45, so the options are "40%" and "45%".
        val batteryModeOptions =
            (40..45 step 5).map { "$it%" }
        // The state's value seeds the starting index and is overwritten from the selection
        // callback.
        DropDownPicker(
            suffix = batteryModeOptions,
            originalIndex = batteryMode.value,
            onSelectedChanged = {
                batteryMode.value = it.toInt()
            },
            width = 240
        )
    }
}
