/*
 * Exposes the conversation service's response stream as this screen's state and derives a title
 * from it. The service fetch is triggered once per view model instance, at construction. The flow
 * is handed through as-is, so every collector sees the service's own StateFlow.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.ViewModel

import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.domain.conversation.ConversationService

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AnswerViewModel @Inject constructor(
    conversationService: ConversationService
) : ViewModel() {

    init {
        // Runs once, when Hilt creates this view model, with an empty string as the argument.
        conversationService.fetchAnswerData("")
    }

    val answerDataGroup: StateFlow<AnswerDataGroup> = conversationService.conversationResponse

    fun loadAnswerTitle(): String {
        // Reads a snapshot of the current value, so the result reflects the state at the time of
        // the call.
        val page = answerDataGroup.value.page
        // For example, page "answer_3" on a Korean locale with inType "query" returns inStr. Any
        // other inType returns the first image's text, or "" when images is empty.
        return if (page == "answer_3" || page == "answer_4") {
            if (Locale.current.language == "ko") {
                // inType 이 query 인 경우에만 입력 값을 text 로 사용한다.
                if (answerDataGroup.value.inType == "query") {
                    answerDataGroup.value.inStr
                } else {
                    // inType 이 query 아닌 경우에는 images 리스트의 0번 째 요소의 text 를 사용한다.
                    answerDataGroup.value.images.getOrNull(0)?.text ?: ""
                }
            } else {
                // ko 가 아닌 경우에는 Raw 데이터를 보여준다.
                answerDataGroup.value.inRawStr
            }
        } else {
            // Every other page uses inStr for Korean and inRawStr otherwise, with no inType or
            // images check.
            if (Locale.current.language == "ko") {
                answerDataGroup.value.inStr
            } else {
                answerDataGroup.value.inRawStr
            }
        }
    }
}
