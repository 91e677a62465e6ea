/*
 * Composable body for one navigation destination: it draws the PuzzlePlay screen and nothing else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.interactive.PuzzlePlay

@Composable
fun CentralNavHostLambda43(backStackEntry: NavBackStackEntry) {
    PuzzlePlay()
}
