/*
 * PromoteCommand sets this as the run strategy. It asks the view model to navigate to
 * PromoteNormal, with Main passed as the second route.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class PromoteMoveStrategy : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.Navigate(NavRoute.PromoteNormal, NavRoute.Main))
    }
}
