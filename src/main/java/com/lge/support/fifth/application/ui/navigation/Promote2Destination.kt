/*
 * Maps a navigation back stack entry to the second promotion step by rendering Promote2.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.promote.Promote2

/**
 * 홍보 2단계 페이지
 */
@Composable
fun Promote2Destination(it: NavBackStackEntry) {
    Promote2()
}
