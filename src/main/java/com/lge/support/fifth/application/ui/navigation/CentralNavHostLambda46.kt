/*
 * Composable body for one navigation destination: it draws the Chat screen and nothing else.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.chat.Chat

@Composable
fun CentralNavHostLambda46(backStackEntry: NavBackStackEntry) {
    Chat()
}
