/*
 * A RobotActionStrategy whose run does nothing and leaves the MainViewModel untouched.
 */
package com.lge.support.fifth.application.domain.model

import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class EmptyRobotActionStrategy : RobotActionStrategy {
    override fun run(viewModel: MainViewModel) {
        // default empty action
    }
}
