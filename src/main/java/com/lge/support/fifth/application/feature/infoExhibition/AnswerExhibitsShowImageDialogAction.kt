/*
 * Opens the dialog by setting a visible state with the image popup type.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import kotlin.Pair

internal class AnswerExhibitsShowImageDialogAction constructor(
    private val setDialogState: ((Pair<Boolean, PopUpType>) -> Unit),
) : () -> kotlin.Unit {

    override fun invoke() = setDialogState(Pair(true, PopUpType.IMAGE))
}
