/*
 * Holds a user id and an optional interval for Moshi serialization.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestData(val userId: String, val interval: Int?)
