/*
 * Stores the message in shared state, then raises the toast flag so the toast shows that text.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ExhibitsSelectToastHandler(
    private val showToast: (Boolean) -> Unit,
    private val isSameDepth: State<Boolean>,
    private val toastMessage: MutableState<String>
) : (String) -> Unit {
    override fun invoke(message: String) {
        // When isSameDepth is true, the message is dropped and neither state changes.
        if (!isSameDepth.value) {
            toastMessage.value = message
            showToast(true)
        }
    }
}
