package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

// jeju_aeropark_cloi_robot2
data class JejuAeroCloiRobot2ID (
    override val installId: String,
    override val sessionId: String,
    override val mqtt: MqttID = MqttID(
        "cloud",
        "<MQTT_PASSWORD>",
        "54",
        "21",
        "1",
        "jeju_am",
        "loc_1",
        "203.0.113.10",
        5685
    ),
    override val chat: ChatID = ChatID(
        "jeju_am",
        "lg_jam_01"
    ),
    ) : CloiBaseID
