/*
 * Supplies a navigation destination that ignores its back-stack entry and composes the
 * ServerControl page without arguments.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lge.support.fifth.application.ui.page.common.robot.ServerControl

internal val ServerControlDestination: @Composable (
    NavBackStackEntry
) -> Unit = {
    ServerControl()
}
