/*
 * Edits the immediate schedule in the shared MutableState. A type picker writes schType, followed
 * by a static current-time box. Then, depending on schType, either an interval picker that writes
 * schInterval or a fixed duration box appears. Each edit stores a copied ScheduleModeItem so the
 * view recomposes.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import unnamed.hdp

internal class NowPopupContentBody(private val state: MutableState<ScheduleModeItem>) {
    @Composable
    operator fun invoke() {
        // The picker's index is written straight into schType, so label order defines the stored
        // codes 0 and 1.
        DropDownPicker(
            valueList = listOf("이동홍보", "전체해설"),
            selectedIdx = state.value.nowSchedule.schType,
            onValueChanged = { value ->
                state.value = state.value.copy(nowSchedule = state.value.nowSchedule.copy(schType = value))
            },
            width = 270
        )
        StatusBox("현재 시간", 220.hdp)
        Text("~", color = text2, style = typoLabel(32))

        // Only types 0 and 4 let the interval be chosen; its index maps to 10–60 minutes in six
        // steps.
        if (state.value.nowSchedule.schType == 0 || state.value.nowSchedule.schType == 4) {
            DropDownPicker(
                valueList = (10..60 step 10).map { "${it}분 간" },
                selectedIdx = state.value.nowSchedule.schInterval,
                onValueChanged = { value ->
                    state.value = state.value.copy(nowSchedule = state.value.nowSchedule.copy(schInterval = value))
                },
                width = 220
            )
        } else {
            // For any other type, the duration is shown as fixed text and schInterval is left
            // untouched.
            StatusBox("20분", 220.hdp)
        }
    }
}
