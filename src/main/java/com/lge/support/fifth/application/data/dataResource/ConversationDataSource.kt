/*
 * Contract for a conversation source: answer data and the FAQ list are exposed as state flows,
 * beside calls to fetch data, send queries and handle remaining questions.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.domain.model.ChatQueryItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ConversationDataSource {
    val answerDataGroup: StateFlow<AnswerDataGroup>

    fun fetchAnswerData(inStr: String)

    suspend fun requestQueryParamSequential(query: ChatQueryItem, param: ChatQueryItem)

    fun hasRemainingQuestions(): Boolean

    suspend fun askPreviousQuestions()

    fun breakConversation()

    /**
     * Results carry Any, so callers must check the type before use.
     */
    fun init(): Flow<Result<Any>>

    val faqList: StateFlow<List<AnswerDataGroup>>

    fun fetchFaqList()
}
