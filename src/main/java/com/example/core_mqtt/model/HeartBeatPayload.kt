/*
 * Carries an agent id and a timestamp that defaults to an empty string.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HeartBeatPayload(
    val agentId: String,
    val timestamp: String = ""
)
