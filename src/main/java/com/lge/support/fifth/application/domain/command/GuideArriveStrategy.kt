package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class GuideArriveStrategy(val poi: String) : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        // This is a substring match, so any poi containing "docent" (e.g. "move-docent-arrive")
        // opens the arrive page. Anything else clears navigation.
        if (poi.contains("docent")) {
            viewModel.receiveEvent(Event.Navigate(NavRoute.MoveDocentArrive, NavRoute.Main))
        } else {
            viewModel.receiveEvent(Event.NavigateClear)
        }
    }
}
