/*
 * Composable body for one navigation destination: it draws the DocentPlace screen and nothing
 * else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentPlace

@Composable
fun CentralNavHostLambda39(backStackEntry: NavBackStackEntry) {
    DocentPlace()
}
