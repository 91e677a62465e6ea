/*
 * Maps a navigation back stack entry to the facility info screen by rendering InfoFacility.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.info.InfoFacility

/**
 * 인포 시설 안내 페이지
 */
@Composable
fun InfoFacilityDestination(it: NavBackStackEntry) {
    InfoFacility()
}
