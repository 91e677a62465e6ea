/*
 * Renders the Charging composable, without arguments, when navigation invokes this object with a
 * back stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.robot.Charging

internal object ChargingLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) =
        Charging()
}
