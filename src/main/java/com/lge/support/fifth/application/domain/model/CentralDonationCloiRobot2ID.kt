package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

// central_donation_cloi_robot2
data class CentralDonationCloiRobot2ID(
    override val installId: String,
    override val sessionId: String,
    override val mqtt: MqttID = MqttID(
        "cloud",
        "<MQTT_PASSWORD>",
        "61",
        "19",
        "1",
        "central_nm_donated",
        "loc_1",
        "203.0.113.10",
        5685
    ),
    override val chat: ChatID = ChatID(
        "central_nm_donated",
        "lg_nm_03"
    ),
    ) : CloiBaseID
