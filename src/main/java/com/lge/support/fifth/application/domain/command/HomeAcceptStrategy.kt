/*
 * Asks the view model to navigate to the move-to-standby-position route, passing Main as the
 * popupTo route, whenever this strategy runs; it reads nothing from the view model itself.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class HomeAcceptStrategy: RobotActionStrategy {

    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(
            Event.Navigate(
                route = NavRoute.MoveStandbyPosition,
                popupTo = NavRoute.Main
            )
        )
    }

}
