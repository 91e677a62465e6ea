/*
 * Callback that asks the shared view model to start a docent move to the ID that the state holds.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class DocentMoveToSelected(
    private val sharedViewModel: SharedViewModel,
    private val selectedDocentId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.receiveEvent(
            Event.DocentMove(
                selectedDocentId.value,
                true,
            ),
        )
    }
}
