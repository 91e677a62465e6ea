/*
 * Pairs a request string with a nested response made of four required strings: status, type,
 * emotion and speech.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RobotChatContent(
    val request: String,
    val response: RobotChatResponse
) {
    @JsonClass(generateAdapter = true)
    data class RobotChatResponse(
        val status: String,
        val type: String,
        val emotion: String,
        val speech: String
    )
}
