/*
 * Callback for a schedule entry's on/off switch. It puts the captured item, with checked set to
 * the new value, at position idx of a copied timeSchedule list, then assigns a new
 * ScheduleModeItem so readers of data recompose.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.runtime.MutableState

import com.example.core_db.model.ScheduleModeItem
import com.example.core_db.model.TimeSchTypeItem

internal class AdminItemTimeSchEnabledChange(
    private val data: MutableState<ScheduleModeItem>,
    private val idx: Int,
    private val item: TimeSchTypeItem
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // An idx outside the list throws IndexOutOfBoundsException.
        data.value = data.value.copy(
            timeSchedule = data.value
                .timeSchedule
                .toMutableList()
                .also { items ->
                    items[idx] = item.copy(checked = enabled)
                }
        )
    }
}
