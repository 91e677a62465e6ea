/*
 * Stores the chosen tab name into shared Compose state, so composables that read tabInfo
 * recompose.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.runtime.MutableState

class ChatFaqTabSelected(
    private val tabInfo: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newTab: String) {
        tabInfo.value = newTab
    }
}
