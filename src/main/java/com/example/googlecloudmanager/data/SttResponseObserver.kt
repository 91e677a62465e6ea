/*
 * Forwards streaming recognition responses into a String producer channel as Listen values. It
 * uses trySend because these callbacks cannot suspend. Errors and stream completion are only
 * logged.
 */
package com.example.googlecloudmanager.data

import com.example.googlecloudmanager.common.Resource
import com.google.api.gax.rpc.ResponseObserver
import com.google.api.gax.rpc.StreamController
import com.google.cloud.speech.v1.StreamingRecognizeResponse
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class SttResponseObserver(
    val scope: ProducerScope<Resource<String>>
) : ResponseObserver<StreamingRecognizeResponse> {
    override fun onStart(controller: StreamController) {
        Timber.i("start recognize")
        // An empty Listen marks the start before any transcript arrives.
        scope.trySend(Resource.Listen(""))
    }

    override fun onResponse(response: StreamingRecognizeResponse) {
        if (response.resultsCount > 0) {
            // Takes the first alternative of the first result. Any further results are ignored.
            val comment = response.getResults(0).getAlternatives(0).transcript
            // Display the comment of most confidence
            scope.trySend(Resource.Listen(comment))
        } else {
            Timber.e(response.error.toString())
        }
    }

    override fun onError(t: Throwable) {
        // Only logs the error. The scope is not closed here.
        Timber.e(t, "requestSTT error:")
    }

    override fun onComplete() {
        Timber.d("stream closed")
    }
}
