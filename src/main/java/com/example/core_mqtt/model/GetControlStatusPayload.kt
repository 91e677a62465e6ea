/*
 * Control-status reply whose nested response pairs a string status with a user id; Moshi generates
 * adapters for both.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetControlStatusPayload(
    val correlationId: String,
    val status: Int,
    val message: String,
    val response: ResponseControlStatus,
) {
    @JsonClass(generateAdapter = true)
    class ResponseControlStatus(
        val status: String,
        val userId: String,
    )
}
