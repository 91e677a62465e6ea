/*
 * Reads the page's ignore_hi flag from app state. SendVoiceTriggerAction uses it to drop voice
 * triggers.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

object IsIgnoreSelector : (AppState) -> Boolean {
    override fun invoke(appState: AppState): Boolean {
        return appState.pageInfo.ignore_hi
    }
}
