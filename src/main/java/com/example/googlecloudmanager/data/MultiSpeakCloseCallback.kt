/*
 * Close handler for multi-file playback that logs the end and resets the repository's shared
 * MediaPlayer.
 */
package com.example.googlecloudmanager.data

import timber.log.Timber

internal class MultiSpeakCloseCallback(
    private val repo: GoogleCloudRepositoryImpl
) : () -> Unit {
    override fun invoke() {
        Timber.i("localSpeak(multi)::callback flow finish.")

        repo.mp.reset()
    }
}
