/*
 * Handles a popup's negative button by running the caller's callback, then hiding the dialog.
 */
package com.lge.support.fifth.application.feature.docent

internal suspend fun popupNegativeClick(
    onPopupClickedNegative: () -> Unit,
    setDialog: (Pair<Boolean, PopUpType>) -> Unit,
    dialog: Pair<Boolean, PopUpType>
) {
    onPopupClickedNegative.invoke()
    // The flag becomes false, but the popup type is kept as it was.
    setDialog(false to dialog.second)
}
