/*
 * Records the tapped marker's label as the selected exhibition title, so any reader of that state
 * sees the new choice.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo

class PreviewSelectHandler(
    private val selectedExhibitionTitle: MutableState<String>
) : (MarkerInfo) -> Unit {
    override fun invoke(selected: MarkerInfo) {
        selectedExhibitionTitle.value = selected.label
    }
}
