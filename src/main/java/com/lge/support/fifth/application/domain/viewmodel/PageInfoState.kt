/*
 * Stores a page record in AppState and derives emotion from that page's first tts_info entry in
 * the same step.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.core_db.model.PageInfoItem
import com.lge.support.fifth.application.domain.model.AppState

class PageInfoState(private val pageInfo: PageInfoItem) : (AppState) -> AppState {
    override fun invoke(currentAppState: AppState): AppState {
        // If tts_info is empty or the result is null, emotion becomes "Normal".
        val emotion = pageInfo.tts_info.getOrNull(0)?.emotion ?: "Normal"
        // Both fields are set in one copy, so emotion always matches the stored page.
        return currentAppState.copy(pageInfo = pageInfo, emotion = emotion)
    }
}
