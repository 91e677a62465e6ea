/*
 * Installed by DocentGuideMoveCommand as the robot action's doneStrategy, this picks the next
 * screen from the guide id.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class DocentGuideDoneStrategy(val id: String): RobotActionStrategy{
    override fun run(viewModel: MainViewModel) {
        // Only the exact string "1" leads to MoveDocentGuideArrive; any other id, including an
        // empty one, goes to DocentNormalPlay.
        if(id=="1") {
            viewModel.receiveEvent(Event.Navigate(NavRoute.MoveDocentGuideArrive))
        }else{
            viewModel.receiveEvent(Event.Navigate(NavRoute.DocentNormalPlay))
        }
    }
}
