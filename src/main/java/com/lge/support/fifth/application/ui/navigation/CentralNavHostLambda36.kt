/*
 * Composable body for one navigation destination: it draws the DocentChoice screen and nothing
 * else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentChoice

@Composable
fun CentralNavHostLambda36(backStackEntry: NavBackStackEntry) {
    DocentChoice()
}
