/*
 * Supplies a navigation destination that ignores its back-stack entry and composes AnswerList2
 * without any arguments.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lge.support.fifth.application.ui.page.jeju.chat.AnswerList2

internal val AnswerList2Destination: @Composable (
    NavBackStackEntry
) -> Unit = {
    AnswerList2()
}
