/*
 * Turns a MutableState holder into a callback; each call replaces the stored pair, so composables
 * reading it recompose.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.MutableState

internal class ExhibitsDonatedDialogStateSetter(
    private val dialogState: MutableState<Pair<Boolean, String>>
) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(it: Pair<Boolean, String>) {
        dialogState.value = it
    }
}
