/*
 * Maps a navigation back stack entry to the timetable info screen by rendering InfoTime.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.info.InfoTime

/**
 * 인포 시간표 안내 페이지
 */
@Composable
fun InfoTimeDestination(it: NavBackStackEntry) {
    InfoTime()
}
