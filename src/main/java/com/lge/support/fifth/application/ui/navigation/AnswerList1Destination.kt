/*
 * Supplies a navigation destination that ignores its back-stack entry and composes AnswerList1
 * without any arguments.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lge.support.fifth.application.ui.page.jeju.chat.AnswerList1

internal val AnswerList1Destination: @Composable (
    NavBackStackEntry
) -> Unit = {
    AnswerList1()
}
