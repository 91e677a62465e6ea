/*
 * Composable body for one navigation destination: it draws the PuzzleEnd screen and nothing else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.interactive.PuzzleEnd

@Composable
fun CentralNavHostLambda44(backStackEntry: NavBackStackEntry) {
    PuzzleEnd()
}
