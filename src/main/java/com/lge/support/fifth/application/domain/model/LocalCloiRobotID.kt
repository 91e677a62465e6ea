/*
 * Fallback identity that the factory returns for any unrecognised POI id; it reuses
 * JejuAeroCloiRobotID's chat ids.
 */
package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

class LocalCloiRobotID(override val installId: String, override val sessionId: String) :
    CloiBaseID {
    override val mqtt =
        MqttID("cloud", "MQTT_PASSWORD_PLACEHOLDER", "", "25", "1", "jeju_am", "loc_1", "203.0.113.10", 5685)
    override val chat = ChatID("jeju_am", "lg_jam_01")
}
