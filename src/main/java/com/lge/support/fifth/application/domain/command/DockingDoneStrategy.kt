/*
 * A docking done strategy whose run does nothing, so finishing docking triggers no view-model
 * action.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.model.RobotActionStrategy
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class DockingDoneStrategy: RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {}
}
