/*
 * Invoking this object like a composable draws the MoveStandby screen, ignoring the given back
 * stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.standby.MoveStandby

object MoveStandbyEntry {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        MoveStandby()
    }
}
