/*
 * Defines a closed set of message types as a sealed hierarchy, so a when expression over an
 * MqttCommand can cover every case without an else branch. Data classes carry their payload as
 * fields and compare by value.
 */
package com.example.core_mqtt.data

import com.example.core_mqtt.model.NavHistoryLogParam
import com.example.core_mqtt.model.PageViewLogParam

sealed class MqttCommand {
    data class DockingLogCmd(val status: String) : MqttCommand()
    data class NavHistoryLogCmd(val param: NavHistoryLogParam) : MqttCommand()
    data class PageViewLogCmd(val param: PageViewLogParam) : MqttCommand()
    data class EmergencyLogCmd(val message: String) : MqttCommand()
    data class NavigationFailLogCmd(val message: String) : MqttCommand()
    /**
     * All five parameters are Strings, so callers must pass them in declared order, because the
     * compiler cannot catch two swapped values.
     */
    data class RobotChatLogCmd(val request: String, val status: String, val type: String, val emotion: String,  val speech: String) : MqttCommand()

    data class StopCmd(val request: String) : MqttCommand()
    data class ComeBackCmd(val request: String) : MqttCommand()
    data class DoExpressionSetCmd(val request: String) : MqttCommand()
    data class DriveCmd(val request: String) : MqttCommand()
    data class MoveToCmd(val request: String) : MqttCommand()
    data class SpeechCmd(val request: String) : MqttCommand()


    data class StartControlCmd(val request: String) : MqttCommand()
    data class GetControlStatusCmd(val request: String) : MqttCommand()
    data class StopControlCmd(val request: String) : MqttCommand()
    data class ControllingCmd(val request: String) : MqttCommand()

    /**
     * Every field has a default, so MonitoringDataCmd() alone gives "OFF", "ON", "ready", battery
     * "0.0" as text, Position's no-argument value and an empty screenshot.
     */
    data class MonitoringDataCmd(
        val emergencyStatus: String = "OFF",
        val moveStatus: String = "ON",
        val robotStatus: String = "ready",
        val batteryStatus: String = "0.0",
        val position: Position = Position(),
        val screenshot: String = "",
    ) : MqttCommand()
    /**
     * Objects are single instances with no payload, matched by identity.
     */
    object Started : MqttCommand()
    object HeartBeat : MqttCommand()
}
