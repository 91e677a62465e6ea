/*
 * Invoking this object like a composable draws the FailedBumper screen; the back stack entry
 * argument goes unused.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.robot.FailedBumper

object FailedBumperEntry {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        FailedBumper()
    }
}
