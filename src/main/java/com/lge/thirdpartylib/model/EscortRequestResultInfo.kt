/*
 * Couples a nullable POI id with its escort request outcome.
 */
package com.lge.thirdpartylib.model

data class EscortRequestResultInfo(
  val poiId: String?,
  val result: EscortRequestResult
)
