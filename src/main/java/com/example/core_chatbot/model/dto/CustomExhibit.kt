/*
 * Describes one exhibit entry mapped from JSON by Moshi: eight required string properties, each
 * bound to a JSON key of the same name, with value equality from the data class.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomExhibit(
    @Json(name = "itemCharger") val itemCharger: String,
    @Json(name = "itemId") val itemId: String,
    @Json(name = "itemTitle") val itemTitle: String,
    @Json(name = "itemStatus") val itemStatus: String,
    @Json(name = "itemThumbImg") val itemThumbImg: String,
    @Json(name = "itemLocation") val itemLocation: String,
    @Json(name = "itemDt") val itemDt: String,
    @Json(name = "gubun") val gubun: String,
)
