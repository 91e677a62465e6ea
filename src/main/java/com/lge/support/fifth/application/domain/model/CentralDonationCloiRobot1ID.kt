package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

// central_donation_cloi_robot1
data class CentralDonationCloiRobot1ID(
    override val installId: String,
    override val sessionId: String,
    override val mqtt: MqttID = MqttID(
        "cloud",
        "<MQTT_PASSWORD>",
        "60",
        "19",
        "1",
        "central_nm_donated",
        "loc_1",
        "203.0.113.10",
        5685
    ),
    override val chat: ChatID = ChatID(
        "central_nm_donated",
        "lg_nm_02"
    ),
    ) : CloiBaseID
