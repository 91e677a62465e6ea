/*
 * Handles a voice trigger by navigating to a chat screen unless the current page ignores it. The
 * result string is only logged.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import timber.log.Timber

class SendVoiceTriggerAction(
    private val result: String,
    private val model: SharedViewModel
) {
    suspend operator fun invoke() {
        Timber.i("onSendVoiceTrigger: $result")
        val ignoreHi = model.store.read(IsIgnoreSelector)
        if(ignoreHi) {
            return
        } else {
            val pageId = model.store.read(PageIdSelector)
            // Main, standby* and promote* pages go through IntroChat, with Main passed as a second
            // route. Every other page goes straight to Chat.
            if(pageId == "main" || pageId.startsWith("standby") || pageId.startsWith("promote")) {
                model.receiveEvent(Event.NavigateByName("intro-chat", NavRoute.Main.route))
            }else {
                model.receiveEvent(Event.Navigate(NavRoute.Chat))
            }
        }

    }

}
