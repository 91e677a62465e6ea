/*
 * Serves as the cleanup result of a Compose DisposableEffect: on dispose it logs and releases the
 * MediaPlayer held in shared state.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import android.media.MediaPlayer
import timber.log.Timber

/**
 * DisposableEffect 가 정리될 때 mediaPlayer 를 해제하는 핸들러.
 */
internal class MediaPlayerDisposer(
    private val mediaPlayerDelegate: MutableState<MediaPlayer>,
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("Entered DisposableEffect")
        // The state is read at dispose time, so the player currently in the state is the one
        // released.
        mediaPlayerDelegate.value.release()
    }
}
