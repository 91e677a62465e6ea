package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

// 임시정부 기념관 로봇 3층 데이터 클래스
data class ProvisionalGovernmentRobot3FID(
    override val installId: String,
    override val sessionId: String,
    override val mqtt: MqttID = MqttID(
        "cloud",
        "<MQTT_PASSWORD>",
        "65",
        "30",
        "1",
        "memorial_kpg",
        "loc_3",
        "203.0.113.10",
        5685
    ),
    override val chat: ChatID = ChatID(
        "memorial_kpg",
        "lg_imjung_03"
    )
) : CloiBaseID
