/*
 * Forwards every call unchanged to the injected ConversationService, giving the UI its question
 * replay, conversation break and remaining-question check.
 */
package com.lge.support.fifth.application.feature.common.gnb

import androidx.lifecycle.ViewModel
import com.lge.support.fifth.application.domain.conversation.ConversationService
import javax.inject.Inject

class GnbViewModel @Inject constructor(
    private val conversationService: ConversationService,
) : ViewModel() {
    /**
     * Suspends because the service call suspends, so callers must invoke it from a coroutine.
     */
    suspend fun askPreviousQuestions() {
        conversationService.askPreviousQuestions()
    }

    fun breakConversation() {
        conversationService.breakConversation()
    }

    fun hasRemainingQuestions(): Boolean {
        return conversationService.hasRemainingQuestions()
    }
}
