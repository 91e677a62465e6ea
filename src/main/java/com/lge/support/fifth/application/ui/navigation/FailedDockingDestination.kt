/*
 * Maps a navigation back stack entry to the failed docking screen by rendering FailedDocking.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.robot.FailedDocking

/**
 * 로봇 도킹 실패 페이지
 */
@Composable
fun FailedDockingDestination(it: NavBackStackEntry) {
    FailedDocking()
}
