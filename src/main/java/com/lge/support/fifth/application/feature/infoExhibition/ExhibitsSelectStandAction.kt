/*
 * Closes the dialog and switches the exhibition view model to stand listening mode; unlike the
 * move choice, it sends no event.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal class ExhibitsSelectStandAction(
    private val setDialog: (Boolean) -> Unit,
    private val infoExhibitionViewModel: InfoExhibitionViewModel
) : () -> Unit {
    override fun invoke() {
        setDialog(false)
        infoExhibitionViewModel.setListenMode(InfoListeningMode.STAND)
    }
}
