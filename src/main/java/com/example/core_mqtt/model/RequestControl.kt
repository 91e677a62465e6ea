package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

/**
 * replyTo and correlationId are required strings; request carries a payload of any type T and is
 * null when the message has none.
 */
@JsonClass(generateAdapter = true)
class RequestControl<T>(
    val replyTo: String,
    val correlationId: String,
    val request: T?
)
