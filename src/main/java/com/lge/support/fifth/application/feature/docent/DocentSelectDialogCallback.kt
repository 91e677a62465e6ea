/*
 * Dialog-state callback that takes a visibility-and-key pair and does nothing.
 */
package com.lge.support.fifth.application.feature.docent

internal object DocentSelectDialogCallback : (Pair<Boolean, String>) -> Unit {
    override fun invoke(it: Pair<Boolean, String>) {}
}
