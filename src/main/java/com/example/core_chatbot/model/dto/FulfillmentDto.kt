/*
 * Moshi-mapped fulfillment part of a chatbot answer. The status, type, speech lines and messages
 * are required. The emotion, template id and CustomCode may be null.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FulfillmentDto(
    @Json(name = "response_status") val response_status: String,
    @Json(name = "response_type") val response_type: String,
    @Json(name = "emotion") val emotion: String?,
    @Json(name = "speech") val speech: List<String>,
    @Json(name = "template_id") val template_id: String?,
    @Json(name = "messages") val messages: List<Message>,
    @Json(name = "custom_code") val custom_code: CustomCode?,
)
