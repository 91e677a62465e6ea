/*
 * Holds one mobile option with text, type and value, all required non-null JSON strings.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomMobile(
  @Json(name = "text")
  val text: String,
  @Json(name = "type")
  val type: String,
  @Json(name = "value")
  val value: String
)
