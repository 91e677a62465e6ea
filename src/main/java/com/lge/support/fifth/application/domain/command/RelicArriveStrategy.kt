/*
 * Navigates to the MoveArriveRelic screen when a relic destination is reached or the move is
 * skipped.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class RelicArriveStrategy(
    private val disabledPerson: Boolean,
) : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        // The second route follows disabledPerson, as in RelicAcceptStrategy, so the blind and
        // normal flows stay separate; the third argument is always true here.
        viewModel.receiveEvent(
            Event.Navigate(
                NavRoute.MoveArriveRelic,
                if (disabledPerson) NavRoute.MoveBlindPosition else NavRoute.MovePosition,
                true
            )
        )
    }
}
