/*
 * Click handler that turns the first custom relic in the current chatbot data into a break-query
 * event for the view model, converting its show-room title with the context first.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import android.content.Context
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.page.jeju.info.toRelicInStr

class BreakQueryClick(
    private val storeState: State<AppState>,
    private val model: MainViewModel,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        // State is read at click time, not at construction; an empty customRelic list or a null
        // showRoomTitle sends no event.
        storeState.value.chatbotData.customRelic.getOrNull(0)?.let { result ->
            result.showRoomTitle?.let { showRoomTitle ->
                model.receiveEvent(
                    Event.ChatbotBreakQueryEvent(showRoomTitle.toRelicInStr(context))
                )
            }
        }
    }

}
