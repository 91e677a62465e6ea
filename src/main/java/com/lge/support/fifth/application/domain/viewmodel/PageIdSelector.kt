/*
 * Projects AppState onto its pageInfo.page_id, returning whatever it holds, possibly null.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

object PageIdSelector : (AppState) -> String? {
    override fun invoke(it: AppState): String? {
        return it.pageInfo.page_id
    }
}
