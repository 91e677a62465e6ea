/*
 * When run as a robot action strategy, sends the view model one Navigate event pairing
 * NavRoute.MoveCharge with NavRoute.Main, reading no other state.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class DockingMoveStrategy : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.Navigate(NavRoute.MoveCharge, NavRoute.Main))
    }
}
