/*
 * Runs while undocking is under way and asks the view model to navigate, passing
 * NavRoute.Undocking and then NavRoute.Main as the two route arguments.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class UndockingStrategy : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.Navigate(NavRoute.Undocking, NavRoute.Main))
    }
}
