/*
 * A flow-close callback that logs the finish and resets the repository's MediaPlayer.
 */
package com.example.googlecloudmanager.data

import timber.log.Timber

class SpeakFinishAction(
    val repository: GoogleCloudRepositoryImpl
) : () -> Unit {
    override fun invoke() {
        Timber.i("speak::callback flow finish.")
        repository.mp.reset()
    }
}
