/*
 * Reducer that copies the transcribed text into userSpeech, the same field SttResultUpdate writes.
 * Missing data becomes an empty string.
 */
package com.lge.support.fifth.application.feature.common

import com.example.googlecloudmanager.common.Resource
import com.lge.support.fifth.application.domain.model.AppState

class TranscribeResultUpdate(private val result: Resource<String>) : (AppState) -> AppState {
    override fun invoke(prevAppState: AppState): AppState {
        return prevAppState.copy(userSpeech = result.data ?: "")
    }
}
