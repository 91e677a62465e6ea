/*
 * Returns a callback that clears the shared dialog flag, the counterpart of AnswerSpotShowDialog.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.runtime.MutableState

internal fun AnswerSpotHideDialog(
    isShowDialog: MutableState<Boolean>
): () -> Unit {
    return { isShowDialog.value = false }
}
