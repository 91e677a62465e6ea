/*
 * Fixed identity for the B_NMOK2 robot; its chat ids equal CloiRobot1ID's, so chat alone cannot
 * tell the two apart.
 */
package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

class CloiRobot2ID(override val installId: String, override val sessionId: String) : CloiBaseID {
    override val mqtt =
        MqttID("cloud", "MQTT_PASSWORD_PLACEHOLDER", "50", "20", "1", "central_nm", "loc_1", "203.0.113.10", 5685)
    override val chat = ChatID("central_nm", "lg_nm_01")
}
