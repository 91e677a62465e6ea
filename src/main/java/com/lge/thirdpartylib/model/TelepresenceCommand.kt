/*
 * Holds a nullable command and message id, with data defaulting to an empty
 * TelepresenceCommandData.
 */
package com.lge.thirdpartylib.model

data class TelepresenceCommand(
    val command: String? = null,
    val data: TelepresenceCommandData? = TelepresenceCommandData(),
    val msgId: String? = null
)
