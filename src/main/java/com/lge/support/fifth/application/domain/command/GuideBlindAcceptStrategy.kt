/*
 * When run as a robot action strategy, sends the view model a Navigate event to
 * NavRoute.MoveBlindPosition alone, the route GuideMoveCommand picks when disabledPerson is set.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class GuideBlindAcceptStrategy : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.Navigate(NavRoute.MoveBlindPosition))
    }
}
