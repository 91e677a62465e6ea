/*
 * Runs once undocking is done. It forwards the kept MQTT command as an MqttRotateAndAction event,
 * so the undock flow carries on into the rotate-and-action step.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_mqtt.data.MqttExternCommand
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class MqttUndockDoneStrategy(private val mqttExternCommand: MqttExternCommand):RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.MqttRotateAndAction(mqttExternCommand))
    }
}
