/*
 * Closes a dialog by passing the setter a pair with visibility false and the captured popup type
 * unchanged.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import kotlin.Pair

internal class AnswerExhibitsDismissDialogAction constructor(
    private val setDialogState: ((Pair<Boolean, PopUpType>) -> Unit),
    private val dialogState: Pair<Boolean, PopUpType>,
) : () -> kotlin.Unit {

    override fun invoke() = setDialogState(Pair(false, dialogState.second))
}
