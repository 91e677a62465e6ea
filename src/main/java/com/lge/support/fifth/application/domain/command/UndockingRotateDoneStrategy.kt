/*
 * Ends the undocking sequence once the rotation completes by sending NavigateClear to the view
 * model, after UndockingRotateCommand has started the rotation.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class UndockingRotateDoneStrategy : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.NavigateClear)
    }
}
