/*
 * Holds the agent id and IP, plus OS fields that start with the running device's Build values.
 */
package com.example.core_mqtt.model

import android.os.Build
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StartedPayload(
    var agentId: String,
    var ip: String
) {
    var version: String =Build.VERSION.SDK_INT.toString()
    var osName: String="Android"
    var osVersion: String =  Build.VERSION.RELEASE
}
