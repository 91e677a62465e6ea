/*
 * Composable body for one navigation destination: it draws the QuizPlay screen and nothing else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.interactive.QuizPlay

@Composable
fun CentralNavHostLambda41(backStackEntry: NavBackStackEntry) {
    QuizPlay()
}
