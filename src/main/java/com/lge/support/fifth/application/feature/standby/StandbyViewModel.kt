/*
 * Hilt-injected view model through which the standby screen ends the current conversation.
 */
package com.lge.support.fifth.application.feature.standby

import androidx.lifecycle.ViewModel
import com.lge.support.fifth.application.domain.conversation.ConversationService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StandbyViewModel @Inject constructor(
        private val conversationService: ConversationService,
) : ViewModel() {

    /**
     * Delegates directly to the injected ConversationService.
     */
    fun breakConversation() {
        conversationService.breakConversation()
    }
}
