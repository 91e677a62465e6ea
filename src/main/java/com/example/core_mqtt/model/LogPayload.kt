/*
 * Holds one log batch: agent, branch, IP, timestamp and a list of log entries.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LogPayload(
    val agentId: String,
    val branchId: String,
    val ip: String,
    val timestamp: String,
    val logs: List<Logs>
)
