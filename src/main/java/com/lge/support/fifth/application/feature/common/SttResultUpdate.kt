/*
 * Reducer that puts the recognized text from result into userSpeech. It uses an empty string when
 * the result carries no data.
 */
package com.lge.support.fifth.application.feature.common

import com.example.googlecloudmanager.common.Resource
import com.lge.support.fifth.application.domain.model.AppState

class SttResultUpdate(private val result: Resource<String>) : (AppState) -> AppState {
    override fun invoke(prevAppState: AppState): AppState {
        return prevAppState.copy(userSpeech = result.data ?: "")
    }
}
