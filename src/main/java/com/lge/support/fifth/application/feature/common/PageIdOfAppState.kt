/*
 * Reads the current page id out of an AppState, for use as a store read function.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

object PageIdOfAppState : (AppState) -> String {
    override fun invoke(state: AppState): String
    {
        return state.pageInfo.page_id
    }
}
