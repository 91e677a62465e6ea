/*
 * On arrival, this strategy first stores the docent id in the view model. Then it sends a Navigate
 * event to DocentPlay, with DocentChoice as the event's second route.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

// 오디오가이드 도착했을 때
class DocentArriveStrategy(private val docentId: String): RobotActionStrategy {

    override fun run(viewModel: MainViewModel) {
        viewModel.setDocentId(docentId)
        viewModel.receiveEvent(Event.Navigate(NavRoute.DocentPlay, NavRoute.DocentChoice))
    }

}
