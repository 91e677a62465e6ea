/*
 * Holds ready-made composable lambdas for admin settings content, grouped by screen into two
 * objects. Each lambda is created once, when its object is first used, and then the same instance
 * is reused wherever it is referenced.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.admin.StatusBox
import com.lge.support.fifth.application.ui.component.admin.SubTitleContent
import com.lge.support.fifth.application.ui.component.admin.VolumeStage

import unnamed.hdp

object `ComposableSingletons$AdditionalSettingKt` {
    /**
     * Needs a LazyItemScope receiver, so it can only run as item content inside a lazy list.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        RobotManageSetting()
    }
    internal val lambda_2: @Composable () -> Unit = {
        SubTitleContent(
            R.string.admin_x32,
            true
        )
    }
    /**
     * The label is looked up with stringResource during composition, so it follows the current
     * configuration.
     */
    internal val lambda_3: @Composable () -> Unit = {
        StatusBox(
            stringResource(R.string.admin_x27),
            240.hdp
        )
    }
}

object `ComposableSingletons$GeneralSettingKt` {
    internal val lambda_1: @Composable () -> Unit = {
        VolumeStage()
    }
    /**
     * Passes only the resource id, without the true flag given in the subtitle lambda above.
     */
    internal val lambda_2: @Composable () -> Unit = {
        SubTitleContent(
            R.string.admin_x7
        )
    }
}
