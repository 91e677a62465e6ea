/*
 * Maps a navigation back stack entry to the general promotion screen by rendering PromoteNormal.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.promote.PromoteNormal

/**
 * 홍보 페이지
 */
@Composable
fun PromoteNormalDestination(it: NavBackStackEntry) {
    PromoteNormal()
}
