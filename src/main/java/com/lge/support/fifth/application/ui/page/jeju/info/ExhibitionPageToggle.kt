/*
 * Flips a shared Compose state between the EXPLAIN and RELIC pages on each call.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.MutableState

class ExhibitionPageToggle(
    private val state: MutableState<ExhibitionPageType>
) : () -> Unit {
    override fun invoke() {
        state.value =
            when (state.value) {
                ExhibitionPageType.EXPLAIN -> ExhibitionPageType.RELIC
                ExhibitionPageType.RELIC -> ExhibitionPageType.EXPLAIN
            }
    }
}
