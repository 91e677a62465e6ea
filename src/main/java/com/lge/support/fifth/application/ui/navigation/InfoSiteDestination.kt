/*
 * Maps a navigation back stack entry to the site info screen by rendering InfoSite.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.info.InfoSite

/**
 * 인포 사이트 안내 페이지
 */
@Composable
fun InfoSiteDestination(it: NavBackStackEntry) {
    InfoSite()
}
