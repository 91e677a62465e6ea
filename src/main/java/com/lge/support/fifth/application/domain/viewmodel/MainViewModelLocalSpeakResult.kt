/*
 * Handles each Resource<Boolean> reported while a local audio file is spoken. On Complete it
 * suspends for delayMillis and then runs callback. On an Error it either starts localSpeak again
 * on the MainViewModel for the same filename or logs and runs callback. Any other Resource state
 * is only logged, so callback waits for a later result.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.googlecloudmanager.common.Resource

import kotlinx.coroutines.delay

import timber.log.Timber

internal class MainViewModelLocalSpeakResult(
    private val delayMillis: Long,
    private val callback: () -> Unit,
    private val model: MainViewModel,
    private val filename: String,
) {
    /**
     * Complete always ends in callback. Error ends in callback unless it is retried. Every other
     * subtype ends in a log line only.
     */
    suspend operator fun invoke(resource: Resource<Boolean>) {
        when (resource) {
            is Resource.Complete -> {
                Timber.d("localSpeak Speak Complete")
                // delay suspends this coroutine without blocking a thread; with delayMillis 500,
                // callback runs about half a second after Complete.
                delay(delayMillis)
                callback()
            }
            is Resource.Error -> {
                // Only this unsupported-media error is retried, with zero delay and the same
                // callback. Other errors are logged and the callback is called at once.
                if (resource.data == true && resource.message == "MEDIA_ERROR_UNSUPPORTED") {
                    Timber.d("localSpeak - MEDIA_ERROR_UNSUPPORTED error => retry")
                    // callback is not run on this path; it is handed on to the new localSpeak
                    // call.
                    model.localSpeak(filename, 0L, callback)
                } else {
                    Timber.e("localSpeak error filename : $filename, ${resource.message}")
                    // On a non-retried error the delay is skipped, so the caller goes on at once.
                    callback()
                }
            }
            else -> Timber.d("localSpeak Speak ${resource}")
        }
    }
}
