/*
 * Reads the page id from the page info held in an AppState.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal object CollectNetworkStatePageId :
    (AppState) -> String {
    override fun invoke(state: AppState): String =
        state.pageInfo.page_id
}
