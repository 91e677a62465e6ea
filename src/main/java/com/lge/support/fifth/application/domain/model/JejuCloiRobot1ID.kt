/*
 * Fixed identity for the JEJU_MUSEUM1 robot; it shares domain jeju_nm with JejuCloiRobot2ID but
 * has its own chat user id.
 */
package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

class JejuCloiRobot1ID(override val installId: String, override val sessionId: String) : CloiBaseID {
    override val mqtt =
        MqttID("cloud", "MQTT_PASSWORD_PLACEHOLDER", "53", "21", "1", "jeju_nm", "loc_1", "203.0.113.10", 5685)
    override val chat = ChatID("jeju_nm", "lg_jnm_01")
}
