/*
 * Reducer that keeps the rest of the LinkerState but replaces its response with a freshly
 * constructed default ResponseResult.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.data.dataResource.LinkerState
import com.lge.support.fifth.application.domain.model.ResponseResult

internal object UpdatePageInfoReducer: (LinkerState) -> LinkerState {
    override fun invoke(state: LinkerState): LinkerState {
        return state.copy(responseResult = ResponseResult())
    }
}
