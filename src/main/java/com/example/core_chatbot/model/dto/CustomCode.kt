package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 콘텐츠 페이지 이동, 로봇 동작 등 챗봇 응답의 커스텀 코드
 */
@JsonClass(generateAdapter = true)
data class CustomCode(
    @Json(name = "action") val action: String?,
    @Json(name = "button_id") val button_id: String?,
    @Json(name = "emotion") val emotion: String?,
    @Json(name = "expression") val expression: String?,
    @Json(name = "head") val head: String?,
    @Json(name = "page_id") var page_id: String? = "",
    @Json(name = "position_id") val position_id: String?,
    @Json(name = "sound") val sound: String?,
    @Json(name = "etc") val etc: String?,
    @Json(name = "id") val id: String? = null,
    @Json(name = "image_poi") val image_poi: String? = null,
)
