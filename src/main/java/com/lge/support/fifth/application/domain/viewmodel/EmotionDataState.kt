package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

/**
 * Overwrites emotion, the same field that PageInfoState also sets.
 */
class EmotionDataState(private val emotion: String) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(emotion = emotion)
    }
}
