/*
 * Strategy that, when run, sends the view model a NavigateUp event to move navigation one step
 * back.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class ServerMoveDoneStrategy : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.NavigateUp)
    }

}
