/*
 * Fixed identity for the JEJU_AEROSPACE robot; LocalCloiRobotID reuses its chat ids, so chat alone
 * does not separate the two.
 */
package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

class JejuAeroCloiRobotID(override val installId: String, override val sessionId: String) :
    CloiBaseID {
    override val mqtt =
        MqttID("cloud", "MQTT_PASSWORD_PLACEHOLDER", "55", "23", "1", "jeju_am", "loc_1", "203.0.113.10", 5685)
    override val chat = ChatID("jeju_am", "lg_jam_01")
}
