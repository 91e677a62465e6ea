/*
 * Moshi-mapped message payload that carries one docking status string.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DockingStatusContent(
    val status: String
)
