/*
 * Sends a plain navigate event to the docent interactive play route with no popupTo route;
 * InteractiveMoveCommand runs it directly when no docent is available and also stores it as the
 * arrive strategy.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class InteractiveArriveStrategy : RobotActionStrategy {

    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(
            Event.Navigate(
                route = NavRoute.DocentInteractivePlay,
            )
        )
    }
}
