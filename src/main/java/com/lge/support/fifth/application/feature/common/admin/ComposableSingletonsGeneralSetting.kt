/*
 * Keeps two parameterless composable lambdas as object-level values, built once and reused.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.runtime.Composable
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.admin.SubTitleContent
import com.lge.support.fifth.application.ui.component.admin.VolumeStage

object `ComposableSingletons$GeneralSettingKt` {
  internal val lambda_1: @Composable () -> Unit = {
    VolumeStage()
  }

  /**
   * Omits withDivider, so SubTitleContent's default for it applies.
   */
  internal val lambda_2: @Composable () -> Unit = {
    SubTitleContent(stringResource = R.string.admin_x7)
  }
}
