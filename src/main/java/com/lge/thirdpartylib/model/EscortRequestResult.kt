/*
 * Ties each escort request outcome to a string code, so outcomes can be looked up by code.
 */
package com.lge.thirdpartylib.model

enum class EscortRequestResult(val reason: String) {
  SUCCESS("0"),
  FAIL_POI_NULL("1"),
  FAIL_UNKNOWN_POI("2"),
  UNKNOWN_RESULT("-1");

  /**
   * fromValue compares reason strings exactly, for example "2" gives FAIL_UNKNOWN_POI.
   */
  companion object {
    // Unmatched codes map to UNKNOWN_RESULT
    fun fromValue(value: String) = values().firstOrNull { it.reason == value } ?: UNKNOWN_RESULT
  }
}
