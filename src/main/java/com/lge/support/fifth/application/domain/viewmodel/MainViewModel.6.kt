package com.lge.support.fifth.application.domain.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_chatbot.data.ChatbotRepo
import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ChatbotData
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.CLOIState
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.CloiBaseID
import com.lge.support.fifth.application.domain.model.Store
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel : ViewModel() {

    // Repository
    lateinit var store: Store<AppState>
        private set
    private lateinit var robotId: CloiBaseID
    private lateinit var googleRepository: GoogleCloudRepositoryImpl
    internal lateinit var chatRepository: ChatbotRepo

    // in/out event
    lateinit var queryResult: MutableSharedFlow<ChatbotData>
        private set
    private val chatbotQueue = ArrayDeque<ChatQueryItem>()

    private var isRequery = false

    fun breakQuerySequential(in_str: String, raw_str: String) {
        // After this, the queue holds only this item, so a later requery() removes it and replays
        // nothing.
        chatbotQueue.clear()
        chatbotQueue.addLast(ChatQueryItem(raw_str, in_str))
        viewModelScope.launch(Dispatchers.IO) {
            store.update {
                copy(queueState = CLOIState.ReQueryPending)
            }

            try {
                //break
                val breakBody = ChatRequestBody(
                    domainId = robotId.chat.domainId,
                    utterance = "break",
                    sessionId = robotId.sessionId,
                    parameter = ChatRequestBody.ChatRequestParameter(robotId.chat.userId)
                )
                // The break reply is ignored. It is sent on the same sessionId before the real
                // query.
                chatRepository.suspendQuery(breakBody)

                //sequential query
                val body = ChatRequestBody(
                    domainId = robotId.chat.domainId,
                    utterance = in_str,
                    sessionId = robotId.sessionId,
                    parameter = ChatRequestBody.ChatRequestParameter(
                        robotId.chat.userId,
                        language = googleRepository.getLanguage().toLocalString(),
                        display = raw_str
                    )
                )

                // A null reply returns without Finish or an emit, but the finally block still
                // resets the state to InitState.
                val result = chatRepository.suspendQuery(body) ?: return@launch

                store.update {
                    copy(queueState = CLOIState.Finish(ChatQueryItem(raw_str, raw_str)))
                }
                // tryEmit does not suspend. Its false result, when the flow has no buffer room, is
                // ignored and the reply is lost.
                queryResult.tryEmit(result)
            } finally {
                store.update {
                    copy(queueState = CLOIState.InitState)
                }
            }
        }
    }

    /**
     * Runs on the caller's dispatcher, unlike breakQuerySequential, which switches to IO.
     */
    suspend fun requery() {
        Timber.i("requery::lists $chatbotQueue")
        // Drops the most recent item and replays the rest in insertion order. On an empty queue
        // this is a no-op, and only the break is sent.
        chatbotQueue.removeLastOrNull()

        store.update {
            copy(queueState = CLOIState.ReQueryPending)
        }

        try {
            // force break
            Timber.i("requery::start break")

            val breakBody = ChatRequestBody(
                domainId = robotId.chat.domainId,
                utterance = "break",
                sessionId = robotId.sessionId,
                parameter = ChatRequestBody.ChatRequestParameter(robotId.chat.userId)
            )
            chatRepository.suspendQuery(breakBody)
            Timber.i("requery::end break")

            for (queryItem in chatbotQueue) {

                Timber.i("requery::start query $queryItem")
                val body = ChatRequestBody(
                    domainId = robotId.chat.domainId,
                    utterance = queryItem.inStr,
                    inputType = queryItem.inType,
                    sessionId = robotId.sessionId,
                    parameter = ChatRequestBody.ChatRequestParameter(
                        robotId.chat.userId,
                        language = googleRepository.getLanguage().toLocalString(),
                        display = queryItem.display
                    )
                )

                // A null reply is skipped without ending the loop, so later items still run.
                val result2 = chatRepository.suspendQuery(body)
                if (result2 != null) {
                    Timber.i("requery::end query $result2")
                    // This is the only place isRequery is assigned, and it is only ever set to
                    // true.
                    isRequery = true
                    queryResult.tryEmit(result2)

                    store.update {
                        copy(queueState = CLOIState.ReQueryFinish(queryItem))
                    }
                }
            }
        } finally {
            store.update {
                copy(queueState = CLOIState.InitState)
            }
        }
    }

}
