/*
 * Callback that closes a dialog by writing false into its visibility state.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.runtime.MutableState

internal class DocentDismissDialogFirst(
    private val dialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        dialog.value = false
    }
}
