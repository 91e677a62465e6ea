/*
 * Returned from a Compose disposable effect, it releases the shared state's media player when the
 * effect leaves composition or restarts.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.MediaPlayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import timber.log.Timber

class AnswerExhibitPoiDisposable(private val mediaPlayerState: MutableState<MediaPlayer>) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("Entered DisposableEffect")
        // This releases whichever player the state holds at dispose time.
        mediaPlayerState.value.release()
    }
}
