/*
 * Invoking this object like a composable draws the FailedNavi screen, ignoring the given back
 * stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.robot.FailedNavi

object FailedNaviEntry {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        FailedNavi()
    }
}
