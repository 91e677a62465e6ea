/*
 * Holds exhibition, floor and showroom codes as strings, mapped from snake_case JSON keys.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Custom(
    @Json(name = "exhibition_code") val exhibitionCode: String,
    @Json(name = "floor_num") val floorNum: String,
    @Json(name = "showroom_code") val showroomCode: String,
)
