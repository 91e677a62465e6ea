/*
 * Holds the detail record for one exhibit as six non-null strings, each keyed in JSON by its own
 * name.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi finds CustomExhibitDetailJsonAdapter for this type by its class name.
 */
@JsonClass(generateAdapter = true)
data class CustomExhibitDetail(
    @Json(name = "itemSummary") val itemSummary: String,
    @Json(name = "itemCharger") val itemCharger: String,
    @Json(name = "itemTitle") val itemTitle: String,
    @Json(name = "itemExhibits") val itemExhibits: String,
    @Json(name = "itemLocation") val itemLocation: String,
    @Json(name = "itemDt") val itemDt: String,
)
