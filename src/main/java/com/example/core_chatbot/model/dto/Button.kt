/*
 * Holds one button's display text, type and value, read from and written to JSON by a Moshi
 * adapter.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
    @Json(name = "text") val text: String, // 보여줄 버튼의 텍스트
    @Json(name = "type") val type: String,
    @Json(name = "value") val value: String,
)
