/*
 * One action step that receives the main view model to act on.
 */
package com.lge.support.fifth.application.domain.model

import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

interface RobotActionStrategy {
    fun run(viewModel: MainViewModel)
}
