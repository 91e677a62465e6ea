/*
 * Wraps the single non-null fulfillment object that ResultJsonAdapter reads and writes.
 */
package com.example.core_chatbot.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "fulfillment")
    val fulfillment: FulfillmentDto
)
