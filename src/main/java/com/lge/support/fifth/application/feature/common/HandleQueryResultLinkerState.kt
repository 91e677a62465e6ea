/*
 * Reducer that stores the ResponseResult given at construction in a copy of LinkerState, replacing
 * any earlier responseResult there.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.data.dataResource.LinkerState
import com.lge.support.fifth.application.domain.model.ResponseResult

internal class HandleQueryResultLinkerState(private val result: ResponseResult) :
    (LinkerState) -> LinkerState {
    override fun invoke(state: LinkerState): LinkerState {
        return state.copy(responseResult = result)
    }
}
