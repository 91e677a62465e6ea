/*
 * Immutable record of one command's reply, identified by message id and sequence number.
 */
package com.lge.thirdpartylib.model

data class TelepresenceCommandResponse(
    val command: String,
    val result: String,
    val resultCode: String,
    val msgId: String,
    val sequenceNumber: Int,
)
