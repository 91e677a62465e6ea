/*
 * Builds the callback that ends a chat. It interrupts the conversation and clears the dialog, then
 * navigates either to the docent end screen or to Main, depending on isDocentChat.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.docent.model.DocentInfo
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel

@Composable
private fun ChatEndNavigation(
    chatViewModel: ChatViewModel,
    isDocentChat: Boolean,
    sharedViewModel: SharedViewModel,
    docentInfo: State<DocentInfo>
): () -> Unit = {
    chatViewModel.breakConversation()
    chatViewModel.resetDialog()
    if (isDocentChat) {
        // Ids that are not numbers count as 1. Ids 0 through 7 pass ExhibitDocent2f as the second
        // route and anything else passes ExhibitDocent3f, so "5" gives 2f and "9" gives 3f.
        val curId = docentInfo.value.docentId.toIntOrNull() ?: 1
        val route = if (curId in 0..7) NavRoute.ExhibitDocent2f else NavRoute.ExhibitDocent3f
        sharedViewModel.receiveEvent(
            Event.Navigate(
                NavRoute.ExhibitDocentEnd,
                route
            )
        )
    } else {
        sharedViewModel.receiveEvent(Event.Navigate(NavRoute.Main))
    }
}
