/*
 * Defines the commands that mqttExternEvent carries: two stateless objects, plus data classes for
 * moving, speaking, expression sets and driving.
 */
package com.example.core_mqtt.data

sealed class MqttExternCommand {
    object Stop : MqttExternCommand()
    object ComBack: MqttExternCommand()
    data class MoveTo(val destination: String) : MqttExternCommand()
    data class Speech(val text: String) : MqttExternCommand()
    data class DoExpressionSet(
        val emotion: String,
        val led: String,
        val tts: String,
        val pageId: String,
    ) : MqttExternCommand()
    data class Drive(val command: DriveCommand): MqttExternCommand()
}
