/*
 * Routes each item of a running chatbot query into the shared external store and, for responses,
 * on to responseDataFlow.
 */
package com.lge.support.fifth.application.data.dataResource

import com.example.core_chatbot.model.ResponseData

import timber.log.Timber

/**
 * Handles a single item emitted while a chatbot query is running.
 */
internal suspend fun ChatbotLinkerImpl.onRequestQueryResult(it: Any?) {
    when (it) {
        is Boolean -> externalDataStore.update { update(requestQueryIsFinalItem) }
        is ResponseData -> {
            val customCode = it.customCode

            // A null page_id is left as is; otherwise it is replaced on the response before
            // logging and emitting.
            customCode.page_id?.let { pageId ->
                customCode.page_id = chatRepository.convertChatbotPageId(pageId)
            }

            Timber.i("[CHATBOT] result($it)")

            externalDataStore.update { update(requestQueryIsRequestCompleted) }
            responseDataFlow.emit(it)
        }
    }
}
