/*
 * Treats a marker as selected when its id exactly equals the string currently held in
 * selectedExhibitionTitle; the comparison is case-sensitive.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo

class PreviewSelectedFilter(
    private val selectedExhibitionTitle: MutableState<String>
) : (MarkerInfo) -> Boolean {
    override fun invoke(markerInfo: MarkerInfo): Boolean {
        return markerInfo.id == selectedExhibitionTitle.value
    }
}
