/*
 * Maps a navigation back stack entry to the main screen by rendering Main.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.Main

/**
 * 메인화면 페이지
 */
@Composable
fun MainDestination(it: NavBackStackEntry) {
    Main()
}
