/*
 * Turns a marker tap into a page change, passing the tapped marker's id together with the page
 * type currently held in pageType.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo

class ChangePageOnSelect(
    private val changePage: (String, ExhibitionPageType) -> Unit,
    private val pageType: MutableState<ExhibitionPageType>
) : (MarkerInfo) -> Unit {
    override fun invoke(selected: MarkerInfo) {
        changePage(selected.id, pageType.value)
    }
}
