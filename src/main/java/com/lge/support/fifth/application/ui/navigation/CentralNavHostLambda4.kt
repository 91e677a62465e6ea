/*
 * Composable body for one navigation destination: it draws the MoveServer screen and nothing else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.robot.MoveServer

@Composable
fun CentralNavHostLambda4(backStackEntry: NavBackStackEntry) {
    MoveServer()
}
