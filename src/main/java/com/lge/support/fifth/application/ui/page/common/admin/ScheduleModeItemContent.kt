/*
 * Turns the schedule-mode setting into a lazy-list item. It passes the caller's MutableState
 * holders for the selected item and the dialog flag, not their values.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class ScheduleModeItemContent(
    private val scheduleModeItem: MutableState<ScheduleModeItem?>,
    private val viewModel: MainViewModel,
    private val openDialog: MutableState<Boolean>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Since the holders themselves are passed, ScheduleModeSetting can read and change
        // scheduleModeItem and openDialog, and the caller sees those changes.
        ScheduleModeSetting(scheduleModeItem, viewModel, openDialog)
    }
}
