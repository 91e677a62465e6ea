/*
 * Reads the current page id from an AppState and returns it as a String.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal object HandleQueryResultPageId :
    (AppState) -> String {
    override fun invoke(state: AppState): String {
        return state.pageInfo.page_id
    }
}
