/*
 * Navigates the view model to the movement screen when a relic move begins, choosing the
 * blind-position variant when disabledPerson is true.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class RelicAcceptStrategy(
    private val disabledPerson: Boolean,
) : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        // Only one route is passed here, while RelicArriveStrategy also supplies a second route
        // and a true flag.
        viewModel.receiveEvent(
            Event.Navigate(
                if (disabledPerson) NavRoute.MoveBlindPosition else NavRoute.MovePosition,
            )
        )
    }
}
