/*
 * Reads pageInfo.page_id from AppState, the same field PageIdSelector reads.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

object PageIdFallbackSelector : (AppState) -> String? {
    override fun invoke(it: AppState): String? {
        return it.pageInfo.page_id
    }
}
