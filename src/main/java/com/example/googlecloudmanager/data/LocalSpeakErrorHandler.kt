/*
 * Logs any throwable raised during single-file local playback; the collector it receives is never
 * written to.
 */
package com.example.googlecloudmanager.data

import kotlinx.coroutines.flow.FlowCollector
import com.example.googlecloudmanager.common.Resource
import timber.log.Timber

internal class LocalSpeakErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Resource<Boolean>>, e: Throwable) {
        Timber.e(e, "Error on localSpeak(single)")
    }
}
