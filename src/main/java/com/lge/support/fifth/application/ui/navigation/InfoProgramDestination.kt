/*
 * Maps a navigation back stack entry to the program info screen by rendering InfoProgram.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.info.InfoProgram

/**
 * 인포 프로그램 안내 페이지
 */
@Composable
fun InfoProgramDestination(it: NavBackStackEntry) {
    InfoProgram()
}
