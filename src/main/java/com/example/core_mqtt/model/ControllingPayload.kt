/*
 * Models a control reply whose nested response carries a user id; Moshi generates its JSON adapter
 * from the annotation.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ControllingPayload(
    val correlationId: String,
    val status: Int,
    val message: String,
    val response: ResponseControlling
) {
    @JsonClass(generateAdapter = true)
    class ResponseControlling(
        val userId: String
    )
}
