/*
 * A click handler for one dropdown entry. It closes the menu, stores the entry's label as the
 * shown selection, and only then reports the entry's index to the caller.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.runtime.MutableState

internal class DropDownPickerItemClick(
    private val expanded: MutableState<Boolean>,
    private val selectedItem: MutableState<String>,
    private val item: String,
    private val onValueChanged: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        selectedItem.value = item
        onValueChanged(index)
    }
}
