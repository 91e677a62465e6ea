/*
 * Wraps a MapPopup in a DisposableEffectResult, so the popup is dismissed when the effect leaves
 * composition or restarts.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.runtime.DisposableEffectResult

internal fun AnswerSpotDialogDisposable(
    dialog: MapPopup,
): DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
            dialog.dismiss()
        }
    }
}
