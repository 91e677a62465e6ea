/*
 * Per-robot identity contract: install and session ids plus MQTT and chat identifiers.
 */
package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

interface CloiBaseID {
    val installId: String
    val sessionId: String
    val mqtt: MqttID
    val chat: ChatID
}
