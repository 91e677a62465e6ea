package com.example.core_mqtt.model

// 모든 MQTT 브로커 연결 및 메시지 식별에 필요한 정보 포함
data class MqttID(
    val id: String,
    val passwd: String,
    val agentId: String,
    val floorId: String,
    val branchId: String,
    val customer: String,
    val locationId: String,
    val host: String,
    val port: Int
)
