/*
 * Singleton that passes every conversation call to ConversationDataSource and adds no logic of its
 * own. Results from fetchAnswerData, fetchFaqList and the question methods reach callers only
 * through the conversationResponse and faqList flows that the data source provides. The one piece
 * of state kept here is the dialog list, which callers set and observe through setDialogList and
 * dialogList.
 */
package com.lge.support.fifth.application.domain.conversation

import com.lge.support.fifth.application.data.dataResource.ConversationDataSource
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.feature.chat.ChatViewModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class ConversationServiceImpl @Inject constructor(
    private val conversationDataSource: ConversationDataSource
) : ConversationService {
    /**
     * Starts empty, and changes only through setDialogList.
     */
    private val mutableDialogList = MutableStateFlow<List<ChatViewModel.DialogContent>>(emptyList())

    override fun init(): Flow<Result<Any>> =this.conversationDataSource.init()
    /**
     * The getter runs on every read, so each access asks the data source for its answer flow
     * again.
     */
    override val conversationResponse: StateFlow<AnswerDataGroup>
        get() = conversationDataSource.answerDataGroup

    override fun breakConversation() {
        this.conversationDataSource.breakConversation()
    }

    override suspend fun askPreviousQuestions() {
        this.conversationDataSource.askPreviousQuestions()
    }

    /**
     * Answers by delegating to the data source; no count is kept here.
     */
    override fun hasRemainingQuestions(): Boolean {
        return this.conversationDataSource.hasRemainingQuestions()
    }

    /**
     * Like conversationResponse, this calls the data source again on every read.
     */
    override val faqList: StateFlow<List<AnswerDataGroup>>
        get() = this.conversationDataSource.faqList

    override fun fetchFaqList() {
        this.conversationDataSource.fetchFaqList()
    }

    override fun fetchAnswerData(inStr: String) {
        this.conversationDataSource.fetchAnswerData(inStr)
    }

    override suspend fun requestQueryParamSequential(query: ChatQueryItem, param: ChatQueryItem) {
        this.conversationDataSource.requestQueryParamSequential(query, param)
    }

    override val dialogList: StateFlow<List<ChatViewModel.DialogContent>>
        get() = mutableDialogList.asStateFlow()

    /**
     * Replaces the whole list at once; collectors are not notified again when the new list equals
     * the current one.
     */
    override fun setDialogList(dialogList: List<ChatViewModel.DialogContent>) {
        mutableDialogList.value = dialogList
    }
}
