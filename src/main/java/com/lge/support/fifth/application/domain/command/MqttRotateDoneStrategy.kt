/*
 * Runs once a rotate step finishes and dispatches the stored MQTT external command to the view
 * model.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_mqtt.data.MqttExternCommand
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class MqttRotateDoneStrategy(private val mqttExternCommand: MqttExternCommand):RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        // A MoveTo becomes an MqttMove event carrying its destination, a Drive goes straight to
        // cromsDriveAction, and any other command kind does nothing.
        when(mqttExternCommand){
            is MqttExternCommand.MoveTo->{
                viewModel.receiveEvent(Event.MqttMove(mqttExternCommand.destination))
            }
            is MqttExternCommand.Drive ->{
                viewModel.cromsDriveAction(mqttExternCommand.command)
            }
            else -> {}
        }
    }
}
