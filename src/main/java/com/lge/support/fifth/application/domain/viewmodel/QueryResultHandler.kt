/*
 * Routes a chatbot query result back into MainViewModel. A ChatbotData result has its page id
 * converted through the chat repository, is logged, triggers MainViewModelRequestQueryReset3 and
 * is emitted on queryResult. Any content that is neither Boolean nor ChatbotData, null included,
 * is ignored.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.core_chatbot.model.ChatbotData
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import timber.log.Timber

class QueryResultHandler(
    private val viewModel: MainViewModel,
    private val onFailure: () -> Unit
) {
    suspend fun handle(content: Any?) {
        // A Boolean result means the query failed: reset the state and show an alert
        if (content is Boolean) {
            viewModel.store.update(MainViewModelRequestQueryReset)
            // The popup is given onFailure as its callback, so the caller decides what happens
            // after the alert.
            viewModel.receiveEvent(
                Event.ShowAlertPopup(
                    viewModel.context.resources.getString(R.string.alert_x7),
                    viewModel.context.resources.getString(R.string.alert_x8),
                    onFailure
                )
            )
        } else if (content is ChatbotData) {
            content.customCode.page_id?.let {
                // The id is overwritten in place before emitting, so queryResult collectors see
                // only the converted page_id; a null id is left as it is.
                content.customCode.page_id = viewModel.chatRepository.convertChatbotPageId(it)
            }
            Timber.i("[CHATBOT] result($content)")
            viewModel.store.update(MainViewModelRequestQueryReset3)
            viewModel.queryResult.emit(content)
        }
    }
}
