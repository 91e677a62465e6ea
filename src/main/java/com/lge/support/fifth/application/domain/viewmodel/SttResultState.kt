/*
 * Copies a Resource's data into userSpeech; when data is null, userSpeech becomes an empty string
 * instead.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.googlecloudmanager.common.Resource
import com.lge.support.fifth.application.domain.model.AppState

class SttResultState(private val result: Resource<String>) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(userSpeech = result.data ?: "")
    }
}
