package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo

/**
 * Holds the state object, not its value, so each call sees the latest selection without rebuilding
 * the filter.
 */
class SelectedButtonFilter(
    private val selectedButtonId: MutableState<String>
) : (MarkerInfo) -> Boolean {
    // A marker counts as selected when its id occurs in the selected button id.
    override fun invoke(markerInfo: MarkerInfo): Boolean {
        return selectedButtonId.value.contains(markerInfo.id)
    }
}
