/*
 * Defines the body posted to the chat endpoint and its nested parameters, both serialized by Moshi
 * generated adapters. The nested device_type default depends on whether the device model string
 * matches one of two emulator models.
 */
package com.example.core_chatbot.model

import android.os.Build
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Top-level val, so it is computed once for the process; any other model yields false, making
 * device_type default to robot.
 */
val isEmu = Build.MODEL == "AOSP on IA Emulator" || Build.MODEL== "Android SDK built for x86"

/**
 * 챗봇 질의 요청 (POST /chat)
 */
@JsonClass(generateAdapter = true)
data class ChatRequestBody(
    @Json(name = "domain_id") val domain_id: String, // 도메인 아이디
    @Json(name = "in_str") val in_str: String, // 입력 텍스트 ("break" 는 세션 초기화)
    @Json(name = "in_type") val in_type: String = "query", // 입력 유형 코드
    @Json(name = "channel_id") val channel_id: Int = 0,
    @Json(name = "session_id") val session_id: String,
    @Json(name = "log_level") val log_level: String = "info",
    @Json(name = "parameters") val parameters: ChatRequestParameter,
) {
    @JsonClass(generateAdapter = true)
    data class ChatRequestParameter(
        @Json(name = "user_id") val user_id: String,
        @Json(name = "device_type") val device_type: String = if (isEmu) "emulator" else "robot",
        @Json(name = "lang") val lang: String = "ko",
        @Json(name = "raw_str") val raw_str: String = "", // 화면에 표시할 원문
    )
}
