/*
 * Click handler that copies the popupType value into the ScheduleModeItem as its scheduleMode,
 * then raises the dialog flag.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.example.core_db.model.ScheduleModeItem

internal class ScheduleModePopupAction(
    private val scheduleModeItemState: MutableState<ScheduleModeItem>,
    private val popupType: MutableIntState,
    private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        scheduleModeItemState.value = scheduleModeItemState.value.copy(
            scheduleMode = popupType.value
        )
        // Raised only after the item already holds the new mode.
        openDialog.value = true
    }
}
