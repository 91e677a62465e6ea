/*
 * Returns a copy of the state that holds the ResponseResult given at construction. Other fields
 * are kept.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.domain.model.ResponseResult

internal class HandleQueryResultSetResult(
    private val result: ResponseResult,
) : (LinkerState) -> LinkerState {
    override fun invoke(state: LinkerState): LinkerState = state.copy(result = result)
}
