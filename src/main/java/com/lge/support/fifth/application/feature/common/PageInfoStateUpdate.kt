/*
 * Builds a state reducer that installs a fetched page record and that record's emotion in the
 * AppState.
 */
package com.lge.support.fifth.application.feature.common

import com.example.core_db.model.PageInfoItem
import com.lge.support.fifth.application.domain.model.AppState

class PageInfoStateUpdate(private val pageInfo: PageInfoItem) : (AppState) -> AppState {
    override fun invoke(currentAppState: AppState): AppState
    {
        // The emotion comes from the first TTS entry, and an empty TTS list falls back to
        // "Normal".
        var emotion = pageInfo.tts_info.getOrNull(0)?.emotion ?: "Normal"
        return currentAppState.copy(pageInfo = pageInfo, emotion = emotion)
    }
}
