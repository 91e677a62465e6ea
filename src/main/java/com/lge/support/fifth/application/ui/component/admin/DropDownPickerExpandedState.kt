/*
 * A factory for dropdown expansion state; each call returns a new state that starts collapsed.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DropDownPickerExpandedState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
