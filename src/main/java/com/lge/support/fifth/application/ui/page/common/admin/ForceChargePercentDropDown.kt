/*
 * Shows a drop-down of force-charge percentages whose selection is kept as an index in a
 * caller-owned MutableIntState.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.lge.support.fifth.application.ui.component.admin.DropDownPicker

@Composable
fun BatteryModeSettingContent2(
    forceChargePercentIndex: MutableIntState
) {
        val discharge_perecent_index_list = ArrayList<String>().apply{
            // Yields 10, 20 and 30, so the stored index is 0, 1 or 2. It maps back to a percent as
            // (index + 1) * 10.
            for(i in 10..30 step 10)
                add("$i%")
        }
        DropDownPicker(
            valueList = discharge_perecent_index_list,
            selectedIdx = forceChargePercentIndex.intValue,
            onValueChanged = { index -> forceChargePercentIndex.intValue = index },
            width = 240
        )
    }
