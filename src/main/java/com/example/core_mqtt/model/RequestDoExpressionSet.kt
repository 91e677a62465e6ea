/*
 * Carries a page id plus emotion, motion, led and tts strings, all required.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestDoExpressionSet(
    val pageId: String,
    val emotion: String,
    val motion: String,
    val led: String,
    val tts: String
)
