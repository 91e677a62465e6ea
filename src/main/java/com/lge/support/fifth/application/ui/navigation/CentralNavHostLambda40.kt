/*
 * Composable body for one navigation destination: it draws the DocentInteractive screen, reading
 * nothing from the entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.interactive.DocentInteractive

@Composable
fun CentralNavHostLambda40(backStackEntry: NavBackStackEntry) {
    DocentInteractive()
}
