package com.lge.support.fifth.application.domain.model

import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class RobotAction(val viewModel: MainViewModel) {

    /**
     * Both default to empty strategies, so run and done work before any setter is called.
     */
    private var runStrategy: RobotActionStrategy = EmptyRobotActionStrategy()
    private var doneStrategy: RobotActionStrategy = EmptyRobotActionStrategy()

    fun setRunStrategy(stgy: RobotActionStrategy) {
        runStrategy = stgy
    }

    fun setDoneStrategy(stgy: RobotActionStrategy) {
        doneStrategy = stgy
    }

    fun run() {
        runStrategy.run(viewModel)
    }

    fun done() {
        doneStrategy.run(viewModel)
    }
}
