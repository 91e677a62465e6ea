/*
 * Wraps a list of command replies so they can be passed as one value.
 */
package com.lge.thirdpartylib.model

data class TelepresenceCommandResponseList(
    val responseList: List<TelepresenceCommandResponse>
)
