/*
 * Holds one id and, when run, sends a DocentNavigate event to the move-interactive route carrying
 * that id as docentId; InteractiveMoveCommand builds it from the raw event id.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class InteractiveAcceptStrategy(
    private val id: String,
) : RobotActionStrategy {

    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(
            Event.DocentNavigate(
                route = NavRoute.MoveInteractive,
                docentId = id,
            )
        )
    }
}
