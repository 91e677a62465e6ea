/*
 * Back-navigation handler that stops any ongoing speech before sending NavigateUp, so speaking
 * does not continue past navigation.
 */
package com.lge.support.fifth.application.feature.chat

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

internal class ChatNavigateUpAction(
    private val sharedViewModel: SharedViewModel,
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.stopSpeak()
        sharedViewModel.receiveEvent(Event.NavigateUp)
    }
}
