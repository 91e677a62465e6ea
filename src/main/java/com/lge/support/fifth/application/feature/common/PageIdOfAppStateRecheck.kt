/*
 * Reads the same page id as PageIdOfAppState, and UpdatePageInfoAction uses it for its second
 * cache check.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

object PageIdOfAppStateRecheck : (AppState) -> String {
    override fun invoke(state: AppState): String
    {
        return state.pageInfo.page_id
    }
}
