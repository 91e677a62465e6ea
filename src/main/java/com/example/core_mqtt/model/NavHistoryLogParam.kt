/*
 * Holds the goal details and current movement status for one navigation history log entry.
 */
package com.example.core_mqtt.model

data class NavHistoryLogParam (
    val goalId: String,
    val goalName: String,
    // 목적지 타입
    val goalType: String,
    val currentMoveStatus :String,
)
