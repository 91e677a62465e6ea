/*
 * Maps a navigation back stack entry to the third promotion step by rendering Promote3.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.promote.Promote3

/**
 * 홍보 3단계 페이지
 */
@Composable
fun Promote3Destination(it: NavBackStackEntry) {
    Promote3()
}
