/*
 * Invoking this object like a composable draws the MoveDocentArrive screen; the back stack entry
 * argument goes unused.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.move.MoveDocentArrive

object MoveDocentArriveEntry {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        MoveDocentArrive()
    }
}
