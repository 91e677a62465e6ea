/*
 * Holds the required direction and rotate strings for a drive request.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestDrive(
    val direction: String,
    val rotate: String,
)
