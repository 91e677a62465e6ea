/*
 * Returns a callback that opens the dialog by setting the shared flag to true.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.runtime.MutableState

internal fun AnswerSpotShowDialog(isShowDialog: MutableState<Boolean>): () -> Unit {
    return { isShowDialog.value = true }
}
