/*
 * Reacts to a speech Resource: an error is only logged, Complete waits delayMillis and then calls
 * callback, and any other state is ignored.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.googlecloudmanager.common.Resource
import kotlinx.coroutines.delay
import timber.log.Timber

class SpeakCompletionHandler(
    private val delayMillis: Long,
    private val callback: () -> Unit
) {
    suspend fun handle(resource: Resource<Boolean>) {
        when (resource) {
            is Resource.Error -> Timber.d("Error Occurd: %s", resource.message)
            is Resource.Complete -> {
                Timber.d("localSpeak Speak Complete")
                // delay suspends, so handle must run in a coroutine; cancelling it during this
                // wait means callback is never called.
                delay(delayMillis)
                callback()
            }

            else -> Unit
        }
    }
}
