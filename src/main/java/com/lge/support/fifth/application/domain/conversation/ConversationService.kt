/*
 * Contract for the chat flow: setup, asking questions, reading answers and the FAQ list, and
 * holding the on-screen dialog. Answers are delivered through StateFlows, and the fetch and ask
 * methods return nothing themselves.
 */
package com.lge.support.fifth.application.domain.conversation

import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.feature.chat.ChatViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ConversationService {
    /**
     * Returns a flow of results rather than blocking, so the caller collects it to see whether
     * setup worked.
     */
    fun init(): Flow<Result<Any>>
    val conversationResponse: StateFlow<AnswerDataGroup>
    fun breakConversation()
    suspend fun askPreviousQuestions()
    fun hasRemainingQuestions(): Boolean
    val faqList: StateFlow<List<AnswerDataGroup>>
    fun fetchFaqList()
    fun fetchAnswerData(inStr: String)
    /**
     * Takes a query and a parameter item together, as one suspending request.
     */
    suspend fun requestQueryParamSequential(query: ChatQueryItem, param: ChatQueryItem)
    fun setDialogList(dialogList: List<ChatViewModel.DialogContent>)
    val dialogList: StateFlow<List<ChatViewModel.DialogContent>>
}
