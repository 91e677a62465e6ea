/*
 * Composable body for one navigation destination: it draws the Emergency screen and nothing else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.robot.Emergency

@Composable
fun CentralNavHostLambda45(backStackEntry: NavBackStackEntry) {
    Emergency()
}
