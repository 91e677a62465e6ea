package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ImgText 메시지의 데이터
 */
@JsonClass(generateAdapter = true)
data class CustomImgText(
	@Json val text1: String,
	@Json val text2: String,
	@Json val text3: String,
	@Json val text4: String,
	@Json val text5: String,
	@Json val title: String,
	@Json val image_url: String,
	@Json val value: String,
	@Json val type: String
)
