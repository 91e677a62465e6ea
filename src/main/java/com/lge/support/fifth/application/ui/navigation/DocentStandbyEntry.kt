/*
 * Invoking this object like a composable draws the DocentStandby screen, ignoring the back stack
 * entry it receives.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.standby.DocentStandby

object DocentStandbyEntry {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        DocentStandby()
    }
}
