/*
 * Destination that renders the shared InfoProgramDetail page with a fixed argument.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.info.InfoProgramDetail

/**
 * 인포 프로그램 안내 세부페이지
 */
@Composable
fun InfoProgramDetail1Destination(it: NavBackStackEntry) {
    // Only this literal 1 separates this route from InfoProgramDetail2Destination.
    InfoProgramDetail(1)
}
