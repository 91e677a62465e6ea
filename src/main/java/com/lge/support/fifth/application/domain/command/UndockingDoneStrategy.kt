/*
 * When undocking finishes, sends the UnDockingRotate event back to the view model, which leads
 * into the rotation step of the undocking sequence.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class UndockingDoneStrategy : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        viewModel.receiveEvent(Event.UnDockingRotate)
    }
}
