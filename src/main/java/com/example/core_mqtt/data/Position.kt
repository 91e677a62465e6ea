/*
 * JSON-mapped pose in which any field missing from the input defaults to zero.
 */
package com.example.core_mqtt.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Position(
    val x: Float = 0F,
    val y: Float = 0F,
    val degree: Float = 0F
)
