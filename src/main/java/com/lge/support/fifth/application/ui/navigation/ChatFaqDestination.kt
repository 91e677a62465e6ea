/*
 * Supplies a navigation destination that ignores its back-stack entry and composes ChatFAQ without
 * arguments.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lge.support.fifth.application.ui.page.jeju.chat.ChatFAQ

internal val ChatFaqDestination: @Composable (
    NavBackStackEntry
) -> Unit = {
    ChatFAQ()
}
