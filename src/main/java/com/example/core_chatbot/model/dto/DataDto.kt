/*
 * Moshi-mapped record of one chatbot exchange: the channel, domain, session and dialogue ids, the
 * input string and its type, timestamp, life cycle, the Result and the log level.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null and has no default, so a reply that lacks any key or has a null for it
 * fails to parse.
 */
@JsonClass(generateAdapter = true)
data class DataDto(
    @Json(name = "channel_id") val channel_id: String,
    @Json(name = "domain_id") val domain_id: String,
    @Json(name = "session_id") val session_id: String,
    @Json(name = "dialogue_id") val dialogue_id: String,
    @Json(name = "in_str") val in_str: String,
    @Json(name = "in_type") val in_type: String,
    @Json(name = "timestamp") val timestamp: String,
    @Json(name = "life_cycle") val life_cycle: Int,
    @Json(name = "result") val result: Result,
    @Json(name = "log_level") val log_level: String,
)
