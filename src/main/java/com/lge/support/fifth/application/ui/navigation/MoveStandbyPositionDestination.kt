/*
 * Supplies a navigation destination that ignores its back-stack entry and composes the
 * MoveStandbyPosition page without any arguments.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lge.support.fifth.application.ui.page.jeju.move.MoveStandbyPosition

internal val MoveStandbyPositionDestination: @Composable (
    NavBackStackEntry
) -> Unit = {
    MoveStandbyPosition()
}
