/*
 * Calls endVideo on the shared view model from dispose, so the video ends whenever this effect
 * leaves composition or restarts.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.DisposableEffectResult

import com.lge.support.fifth.application.feature.common.SharedViewModel

class EndVideoOnDispose(private val sharedViewModel: SharedViewModel) : DisposableEffectResult {
    override fun dispose() {
        sharedViewModel.endVideo()
    }
}
