/*
 * On each call, flips between the two exhibition page types and asks changePage to show
 * targetState in the other type, so EXPLAIN becomes RELIC and RELIC becomes EXPLAIN.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.MutableState

class TogglePageType(
    private val changePage: (String, ExhibitionPageType) -> Unit,
    private val targetState: String,
    private val pageType: MutableState<ExhibitionPageType>
) : () -> Unit {
    override fun invoke() {
        val type = when (pageType.value) {
            ExhibitionPageType.EXPLAIN -> ExhibitionPageType.RELIC
            ExhibitionPageType.RELIC -> ExhibitionPageType.EXPLAIN
        }
        changePage(targetState, type)
    }
}
