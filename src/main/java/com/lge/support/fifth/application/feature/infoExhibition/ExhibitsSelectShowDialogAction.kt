/*
 * Opens the dialog by passing true to the supplied setter when invoked.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal class ExhibitsSelectShowDialogAction(
    private val setDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setDialog(true)
    }
}
