/*
 * Moshi-mapped object that holds one required text field.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptionDto(
    @Json(name = "text") val text: String,
)
