/*
 * Maps a navigation back stack entry to the robot docking screen by rendering Docking.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.robot.Docking

/**
 * 로봇 도킹 페이지
 */
@Composable
fun DockingDestination(it: NavBackStackEntry) {
    Docking()
}
