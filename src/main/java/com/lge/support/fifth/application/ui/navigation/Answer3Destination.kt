/*
 * Supplies a navigation destination that ignores its back-stack entry and composes Answer3 without
 * arguments.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lge.support.fifth.application.ui.page.jeju.chat.Answer3

internal val Answer3Destination: @Composable (
    NavBackStackEntry
) -> Unit = {
    Answer3()
}
