/*
 * Suspend predicate that is true only when the AppState's current page id equals the page named in
 * the ResponseResult given at construction.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ResponseResult

internal class HandleQueryResultPageMatch(private val result: ResponseResult) :
    suspend (AppState) -> Boolean {
    override suspend fun invoke(state: AppState): Boolean {
        return state.pageInfo.page_id == result.page
    }
}
