/*
 * Opens the popup by setting dialog state to visible with the image popup type.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import kotlin.Pair

private class ShowImageDialogAction(
    private val setDialogState: (Pair<Boolean, PopUpType>) -> Unit
) : () -> Unit {
    override fun invoke() {
        setDialogState(Pair(true, PopUpType.IMAGE))
    }
}
