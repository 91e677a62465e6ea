/*
 * When run, this strategy asks the MainViewModel to navigate to the MoveDocent route. It does so
 * with a DocentNavigate event that carries the docent id given at construction.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class DocentAcceptStrategy(private val docentId: String): RobotActionStrategy {

    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(
            Event.DocentNavigate(NavRoute.MoveDocent, docentId)
        )
    }
}
