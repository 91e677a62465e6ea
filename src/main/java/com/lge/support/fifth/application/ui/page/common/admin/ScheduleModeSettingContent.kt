package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.admin.CustomRadioButton

/**
 * Radio group choosing the schedule mode popup type; a change stores it and opens the dialog.
 */
@Composable
internal fun ScheduleModePopupContent(
    popupType: MutableState<Int>,
    enableState: MutableState<Boolean>,
    scheduleModeItemState: MutableState<ScheduleModeItem>,
    openDialog: MutableState<Boolean>,
) {
        CustomRadioButton(
            items = listOf(
                R.string.admin_x21,
                R.string.admin_x22,
                R.string.admin_x23
            ),
            selectedItem = popupType,
            enabled = enableState.value,
            onValueChanged = remember(scheduleModeItemState, popupType, openDialog) {
                {
                    // The remembered lambda is rebuilt only when a state holder changes. It reads
                    // .value at call time, so it sees the current item and popup type. copy
                    // replaces type (the popup kind) and keeps the other fields.
                    scheduleModeItemState.value = scheduleModeItemState.value.copy(
                        type = popupType.value
                    )
                    // The dialog opens only after the item holds the new popup type.
                    openDialog.value = true
                }
            }
        )
    }
