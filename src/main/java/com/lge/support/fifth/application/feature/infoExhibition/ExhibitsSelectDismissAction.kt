/*
 * Closes the dialog by passing false to the supplied setter when invoked.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal class ExhibitsSelectDismissAction(
    private val setDialog: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        setDialog(false)
    }
}
