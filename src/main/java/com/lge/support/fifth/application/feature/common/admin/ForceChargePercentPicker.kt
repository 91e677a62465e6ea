/*
 * Renders a drop-down of force-charge percentages whose selection lives in a caller-owned int
 * state.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import com.lge.support.fifth.application.ui.component.admin.DropDownPicker

class ForceChargePercentPicker(private val forceChargePercentIndex: MutableIntState) {
    @Composable
    operator fun invoke() {
        // Yields three options: "10%", "20%" and "30%".
        val options = (10..30 step 10)
            .map { "$it%" }
        // The int state seeds originalIndex and is replaced by whatever the picker reports, so the
        // next composition reopens on that selection.
        DropDownPicker(
            suffix = options,
            originalIndex = forceChargePercentIndex.intValue,
            onSelectedChanged = { selected -> forceChargePercentIndex.intValue = selected },
            width = 240
        )
    }
}
