/*
 * Serves as the result of a Compose DisposableEffect. When the effect leaves composition, dispose
 * writes initialVolume back to the music stream.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.AudioManager

import androidx.compose.runtime.DisposableEffectResult

import timber.log.Timber

class VolumeStageDisposable(private val initialVolume: Int, private val audioManager: AudioManager) : DisposableEffectResult {
    // Restores the music stream volume captured when the page was opened
    override fun dispose() {
        Timber.i("🎧 페이지 종료 - 복원할 볼륨: $initialVolume")
        // Flags 0 set the volume without showing volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initialVolume, 0)
    }

}
