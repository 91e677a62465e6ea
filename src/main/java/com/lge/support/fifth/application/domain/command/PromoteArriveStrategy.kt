/*
 * When run as a robot action strategy, it sends the view model a ChatbotBreakQueryEvent with the
 * fixed key "promote_n" and reads no other state.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

//promotion 목적지 도착 후 실행할 strategy
class PromoteArriveStrategy(): RobotActionStrategy{
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.ChatbotBreakQueryEvent("promote_n"))
    }
}
