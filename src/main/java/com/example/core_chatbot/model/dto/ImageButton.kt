/*
 * Data for one image button, where floor is the only optional field and JSON handling goes through
 * ImageButtonJsonAdapter.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageButton(
    @Json val text: String,
    @Json val type: String,
    @Json val url: String,
    @Json val floor: String?,
    @Json val value: String
)
