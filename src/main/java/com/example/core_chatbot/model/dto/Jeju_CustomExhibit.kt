/*
 * Holds one exhibit record whose four required strings map to the snake_case JSON keys shown.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Jeju_CustomExhibit (
    @Json(name="image_url") val imageUrl: String,
    @Json(name="place_info") val placeInfo: String,
    @Json(name="title") val title: String,
    @Json(name="status") val status: String
)
