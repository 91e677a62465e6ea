/*
 * Reads the current page id from an AppState, giving the same value as CollectNetworkStatePageId.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal object CollectNetworkStatePageIdSecond :
    (AppState) -> String {
    override fun invoke(it: AppState): String {
        return it.pageInfo.page_id
    }
}
