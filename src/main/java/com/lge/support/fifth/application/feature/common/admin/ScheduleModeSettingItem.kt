/*
 * Wraps the schedule-mode setting as a callable lazy-list item, holding the states it hands on
 * unchanged.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.feature.common.SharedViewModel

class ScheduleModeSettingItem(
    private val scheduleModeItem: MutableState<ScheduleModeItem>,
    private val viewModel: SharedViewModel,
    private val openDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The MutableState objects themselves are passed, not their values, so ScheduleModeSetting
        // and this item's owner share the same schedule item and dialog flag.
        ScheduleModeSetting(
            scheduleModeItem = scheduleModeItem,
            viewModel = viewModel,
            openDialog = openDialog
        )
    }
}
