/*
 * Guide counterpart of DocentAcceptStrategy: running it sends a DocentNavigate event to
 * MoveDocentGuide with the stored id. DocentGuideMoveCommand installs it as the robot action's
 * runStrategy before moving.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class DocentGuideAcceptStrategy(val id: String): RobotActionStrategy{
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(
            Event.DocentNavigate(NavRoute.MoveDocentGuide,id)
        )
    }
}
