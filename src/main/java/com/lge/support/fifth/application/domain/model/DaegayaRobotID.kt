/*
 * Builds a CloiBaseID whose MQTT connection and chat identifiers default to fixed values, so
 * installId and sessionId are the only required arguments.
 */
package com.lge.support.fifth.application.domain.model

import com.example.core_mqtt.model.MqttID

data class DaegayaRobotID(
    override val installId: String,
    override val sessionId: String,
    override val mqtt: MqttID = MqttID(
        "cloud",
        "<MQTT_PASSWORD>",
        "143",
        "302",
        "1",
        "jeju_am",
        "loc_1",
        "p2-stage.example",
        48227
    ),
    override val chat: ChatID = ChatID(
        "daegaya",
        "daegaya",
    ),
    ) : CloiBaseID
