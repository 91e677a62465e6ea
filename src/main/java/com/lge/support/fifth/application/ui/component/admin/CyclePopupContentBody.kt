/*
 * Renders two dropdown pickers that edit the cycle schedule held in the shared MutableState. The
 * first picker chooses a start slot, and the second chooses an interval. Every change writes a
 * copied ScheduleModeItem back into the state, so the pickers recompose from the new value.
 * Changing the start slot clamps the stored interval index, so the second picker's selection stays
 * within its shorter list.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.core_db.model.ScheduleModeItem
import com.example.core_db.model.toTimeMinute
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoLabel

internal class CyclePopupContentBody(private val state: MutableState<ScheduleModeItem>) {
    @Composable
    operator fun invoke() {
        // Six labels for minutes 0, 10, …, 50; the selected index is stored as cycleTime.
        val items = (0..50 step 10).map { "정각 ${it.toString().padStart(2, '0')}분" }
        DropDownPicker(
            valueList = items,
            selectedIdx = state.value.cycleSchedule.cycleTime,
            onValueChanged = { value ->
                val next = state.value.cycleSchedule.copy(cycleTime = value)
                val lastIdx = maxOf(0, (10..60 - next.toTimeMinute() step 10).count() - 1)
                state.value = state.value.copy(cycleSchedule = next.copy(cycleInterval = next.cycleInterval.coerceAtMost(lastIdx)))
            },
            width = 240
        )
        Text(
            "~",
            modifier = Modifier.padding(horizontal = 8.dp),
            color = text2,
            style = typoLabel(32)
        )
        // Built from the current state, so this list grows or shrinks with the chosen start and
        // matches the clamp applied above.
        val items2 = (10..60 - state.value.cycleSchedule.toTimeMinute() step 10).map { "${it}분 간" }

        DropDownPicker(
            valueList = items2,
            selectedIdx = state.value.cycleSchedule.cycleInterval,
            onValueChanged = { value ->
                state.value = state.value.copy(cycleSchedule = state.value.cycleSchedule.copy(cycleInterval = value))
            },
            width = 240
        )
    }
}
