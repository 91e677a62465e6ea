/*
 * Couples an optional escort info string with its request outcome.
 */
package com.lge.thirdpartylib.model

data class EscortExpansionRequestResultInfo(
  val escortInfo: String?,
  val result: EscortRequestResult
)
