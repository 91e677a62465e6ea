/*
 * Strategy that, when run, hands the view model a navigation event targeting the MoveServer route.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class ServerMoveAcceptStrategy: RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.Navigate(NavRoute.MoveServer))
    }
}
