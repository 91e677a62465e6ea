/*
 * Maps a navigation back stack entry to the first promotion step by rendering Promote1.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.promote.Promote1

/**
 * 홍보 페이지 1단계
 */
@Composable
fun Promote1Destination(it: NavBackStackEntry) {
    Promote1()
}
