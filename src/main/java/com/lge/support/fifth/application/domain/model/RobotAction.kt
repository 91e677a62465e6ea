package com.lge.support.fifth.application.domain.model

import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

/**
 * The view model is null for the feature screens' SharedViewModel, which has no MainViewModel:
 * there run and done do nothing.
 */
class RobotAction(val viewModel: MainViewModel?) {

    /**
     * Both default to empty strategies, so run and done work before a command assigns one.
     */
    var runStrategy: RobotActionStrategy = EmptyRobotActionStrategy()
    var doneStrategy: RobotActionStrategy = EmptyRobotActionStrategy()

    fun run() {
        viewModel?.let(runStrategy::run)
    }

    fun done() {
        viewModel?.let(doneStrategy::run)
    }
}
