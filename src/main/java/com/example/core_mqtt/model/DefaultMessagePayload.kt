/*
 * Plain reply carrying correlation id, numeric status and message; Moshi-serialized.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DefaultMessagePayload(
    val correlationId: String,
    val status: Int,
    val message: String
)
