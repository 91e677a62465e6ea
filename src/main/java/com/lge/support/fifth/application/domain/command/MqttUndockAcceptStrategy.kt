/*
 * Runs when an MQTT undock request is accepted, and sends a Navigate event that opens the
 * Undocking route.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class MqttUndockAcceptStrategy:RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.Navigate(NavRoute.Undocking))
    }
}
