/*
 * Composable that shows three schedule mode options as a CustomRadioButton group, sharing
 * popupType with the group and handing it a click action that updates the item and opens the
 * dialog.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.admin.CustomRadioButton

@Composable
internal fun ScheduleModePopupContent(
    popupType: MutableIntState,
    enableState: MutableState<Boolean>,
    scheduleModeItemState: MutableState<ScheduleModeItem>,
    openDialog: MutableState<Boolean>
) {
    val scheduleModeList = listOf(
        R.string.admin_x21,
        R.string.admin_x22,
        R.string.admin_x23
    )

    CustomRadioButton(
        scheduleModeList,
        popupType,
        enableState.value,
        remember(scheduleModeItemState, popupType, openDialog) {
            ScheduleModePopupAction(
                scheduleModeItemState = scheduleModeItemState,
                popupType = popupType,
                openDialog = openDialog
            )
        }
    )
}
