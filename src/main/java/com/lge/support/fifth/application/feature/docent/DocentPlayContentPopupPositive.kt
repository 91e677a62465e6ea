/*
 * Handles a popup's positive button in three steps. It runs the caller's callback, hides the
 * dialog while keeping its popup type, and then sends a navigate event to the main route.
 */
package com.lge.support.fifth.application.feature.docent

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal suspend fun popupPositiveClick(
    onPopupClickedPositive: () -> Unit,
    setDialog: (Pair<Boolean, PopUpType>) -> Unit,
    dialog: Pair<Boolean, PopUpType>,
    sharedViewModel: SharedViewModel
) {
    onPopupClickedPositive.invoke()
    setDialog(false to dialog.second)
    // This step runs only after the dialog state has been updated.
    sharedViewModel.receiveEvent(Event.Navigate(NavRoute.Main))
}
