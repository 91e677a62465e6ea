/*
 * Reacts to each status of a local speech playback: on completion it waits delayMillis and then
 * runs the callback, and any other non-error status is only logged.
 */
package com.lge.support.fifth.application.feature.common

import com.example.googlecloudmanager.common.Resource
import kotlinx.coroutines.delay
import timber.log.Timber

class LocalSpeakCollector(
    val delayMillis:Long,
    val callback: () -> Unit,
    private val model: SharedViewModel,
    private val filename: String
) {
    suspend operator fun invoke(it: Resource<Boolean>) {
        when (it) {
            is Resource.Complete -> {
                Timber.d("localSpeak Speak Complete")
                delay(delayMillis)
                callback()
            }
            is Resource.Error -> {
                // This kind of error makes it play the same file again, with zero delay and the
                // same callback. Any other error is logged and the callback is called at once.
                if (it.data == true && it.message == "MEDIA_ERROR_UNSUPPORTED") {
                    Timber.d("localSpeak error => retry")
                    model.localSpeak(filename, 0L, callback)
                } else {
                    Timber.e("localSpeak error filename : $filename, ${it.message}")
                    callback()
                }
            }
            else -> {
                Timber.d("localSpeak Speak filename : $filename, $it")
            }
        }
    }

}
