/*
 * Asks the view model to navigate to the standby route, with Main as the popupTo route, each time
 * this strategy runs; unlike the interactive arrive strategy, it names a popupTo target.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class HomeArriveStrategy: RobotActionStrategy {

    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(
            Event.Navigate(
                route = NavRoute.Standby,
                popupTo = NavRoute.Main
            )
        )
    }

}
