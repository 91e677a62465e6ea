/*
 * Closes a dialog by writing a new state pair with visibility false, keeping the current popup
 * type.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import kotlin.Pair

private class DismissDialogAction(
    private val setDialogState: (Pair<Boolean, PopUpType>) -> Unit,
    private val dialogState: Pair<Boolean, PopUpType>
) : () -> Unit {
    override fun invoke() {
        setDialogState(Pair(false, dialogState.second))
    }
}
