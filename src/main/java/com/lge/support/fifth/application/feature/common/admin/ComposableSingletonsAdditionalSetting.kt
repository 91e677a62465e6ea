/*
 * Keeps fixed composable content in object-level values, so each lambda is created once when the
 * object initializes and is then shared by every use.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.admin.StatusBox
import com.lge.support.fifth.application.ui.component.admin.SubTitleContent
import unnamed.hdp

object `ComposableSingletons$AdditionalSettingKt` {
  /**
   * Needs a LazyItemScope receiver, so it can only run as an item inside a lazy list.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    RobotManageSetting()
  }

  internal val lambda_2: @Composable () -> Unit = {
    SubTitleContent(stringResource = R.string.admin_x32, withDivider = true)
  }

  internal val lambda_3: @Composable () -> Unit = {
    StatusBox(batteryLevel = "30%", width = 240.hdp)
  }
}
