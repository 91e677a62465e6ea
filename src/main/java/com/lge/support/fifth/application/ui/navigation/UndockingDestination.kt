/*
 * Maps a navigation back stack entry to the robot undocking screen by rendering Undocking.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.robot.Undocking

/**
 * 로봇 언도킹 페이지
 */
@Composable
fun UndockingDestination(it: NavBackStackEntry) {
    Undocking()
}
