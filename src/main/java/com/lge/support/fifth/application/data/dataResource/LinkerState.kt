/*
 * Immutable snapshot of link state: connection flag, latest response, loading flag and two query
 * strings, all defaulted.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.domain.model.ResponseResult

data class LinkerState(
    val connection: Boolean = false,
    val responseResult: ResponseResult = ResponseResult(),
    val responseLoading: Boolean = false,
    val queryRawStr: String = "",
    val inStr: String = "",
    val promoteState: String = "",
    val isRequireDeviceInfo: Boolean = false
)
