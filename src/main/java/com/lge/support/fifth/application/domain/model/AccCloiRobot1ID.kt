/*
 * Supplies the identity of one robot as a data class, with default MQTT and chat connection
 * settings that a caller can replace by passing its own values.
 */
package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

/**
 * Only installId and sessionId have no default and must be given.
 */
data class AccCloiRobot1ID(
    override val installId: String,
    override val sessionId: String,
    override val mqtt: MqttID = MqttID(
        ssid = "cloud",
        wifiPw = "YOUR_WIFI_PASSWORD",
        adminId = "66",
        userId = "31",
        reportedId = "1",
        name = "acc_children",
        location = "loc_1",
        brokerAddress = "203.0.113.10",
        brokerPort = 5685
    ),
    override val chat: ChatID = ChatID(
        host = "acc",
        apiKey = "YOUR_CHAT_API_KEY",
    )
) : CloiBaseID
