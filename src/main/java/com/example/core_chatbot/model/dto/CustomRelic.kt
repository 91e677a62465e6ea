/*
 * Holds the display details of a relic: image URL, position, title, introduction and showroom
 * title, each mutable and defaulting to empty when absent.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomRelic(
    @Json(name = "image_url")
    var imageUrl: String = "",
    @Json(name = "position_no")
    var positionNo: String = "",
    @Json(name = "title")
    var title: String = "",
    @Json(name = "relic_intro")
    var relicIntro: String = "",
    @Json(name = "showroom_title")
    var showRoomTitle:String=""
)
