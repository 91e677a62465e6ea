package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.chat.ChatFAQ

/**
 * The facility list the chatbot opens (J_VR_Input_Fail_Facility): the FAQ page, whose first tab lists
 * the facilities.
 */
@Composable
fun CentralNavHostLambda47(backStackEntry: NavBackStackEntry) {
    ChatFAQ()
}
