/*
 * Provides the cleanup result for a disposable effect: on dispose it logs a warning, then tells
 * the shared view model to end the video.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.runtime.DisposableEffectResult

import com.lge.support.fifth.application.feature.common.SharedViewModel

import timber.log.Timber

internal class DocentPlayDisposableEffect(
    private val sharedViewModel: SharedViewModel
    ) : DisposableEffectResult {
    override fun dispose() {
        Timber.w("Entered DisposableEffect ")
        sharedViewModel.endVideo()
    }
}
