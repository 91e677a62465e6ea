/*
 * Holds six optional string fields of a command payload, each defaulting to null, including
 * degree.
 */
package com.lge.thirdpartylib.model

data class TelepresenceCommandData(
    val type: String? = null,
    val resourceType: String? = null,
    val contentId: String? = null,
    val screen: String? = null,
    val degree: String? = null,
    val video: String? = null
)
