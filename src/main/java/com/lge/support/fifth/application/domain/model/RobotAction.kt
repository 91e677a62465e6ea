package com.lge.support.fifth.application.domain.model

import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class RobotAction(val viewModel: MainViewModel) {

    /**
     * Both default to empty strategies, so run and done work before a command assigns one.
     */
    var runStrategy: RobotActionStrategy = EmptyRobotActionStrategy()
    var doneStrategy: RobotActionStrategy = EmptyRobotActionStrategy()

    fun run() {
        runStrategy.run(viewModel)
    }

    fun done() {
        doneStrategy.run(viewModel)
    }
}
