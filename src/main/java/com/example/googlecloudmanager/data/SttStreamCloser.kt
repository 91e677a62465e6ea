/*
 * Close callback for speech recognition. It stops the audio emitter, ends the send side of the
 * request stream and clears the recording flag.
 */
package com.example.googlecloudmanager.data

import timber.log.Timber

class SttStreamCloser(
    val repository: GoogleCloudRepositoryImpl
) : () -> Unit {
    override fun invoke() {
        Timber.i("requestSTT::callbackFlow Close.")
        repository.audioEmitter.stop()
        repository.requestStream.closeSend()
        repository.isRecoding = false
    }
}
