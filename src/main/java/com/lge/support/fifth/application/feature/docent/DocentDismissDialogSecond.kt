/*
 * Callback that hides a dialog; composables reading this state recompose with it closed.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.runtime.MutableState

internal class DocentDismissDialogSecond(
    private val dialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialog.value = false
    }
}
