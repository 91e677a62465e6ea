/*
 * Reads the current page's page_id from app state, which is used to choose navigation routes.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

object PageIdSelector : (AppState) -> String {
    override fun invoke(appState: AppState): String {
        return appState.pageInfo.page_id
    }
}
