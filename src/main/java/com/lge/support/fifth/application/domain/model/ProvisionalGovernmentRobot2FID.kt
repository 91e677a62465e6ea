/*
 * Builds a CloiBaseID with fixed default MQTT and chat identifiers, so only installId and
 * sessionId must be given, and copy() can replace either default per instance.
 */
package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

data class ProvisionalGovernmentRobot2FID (
    override val installId: String,
    override val sessionId: String,
    override val mqtt: MqttID = MqttID(
        "cloud",
        "<MQTT_PASSWORD>",
        "63",
        "28",
        "1",
        "memorial_kpg",
        "loc_2",
        "203.0.113.10",
        5685
    ),
    override val chat: ChatID = ChatID(
        "memorial_kpg",
        "lg_imjung_02"
    ),
    ) : CloiBaseID
