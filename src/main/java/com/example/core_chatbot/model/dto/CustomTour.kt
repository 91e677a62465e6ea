/*
 * Holds one tour record whose ten String properties Moshi fills from the keys named in @Json.
 * generateAdapter asks for a generated adapter, and no property is nullable or has a default.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomTour(
    @Json(name="address") val address : String,
    @Json(name="content_id") val contentId : String,
    @Json(name="image_url") val imageUrl : String,
    @Json(name="total_count") val totalCount : String,
    @Json(name="title") val title : String,
    @Json(name="type") val type : String,
    @Json(name="value") val value : String,
    @Json(name="mapy") val mapy : String,
    @Json(name="tour_intro") val tourIntro : String,
    @Json(name="mapx") val mapx : String
)
