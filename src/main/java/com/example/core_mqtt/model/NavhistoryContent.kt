/*
 * Carries eight required fields, seven strings and one Int count, which Moshi reads from and
 * writes to JSON.
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class NavhistoryContent(
    val agentId: String,
    val mac: String,
    val locationId: String,
    val goalId: String,
    val goalName: String,
    val goalType: String,
    val currentMoveStatus: String,
    val retryCurrentCount: Int
)
