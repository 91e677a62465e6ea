/*
 * Wraps the injected ChatbotApi so callers send chat requests through one injectable class.
 */
package com.example.core_chatbot.service

import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ChatbotResponse
import com.skydoves.sandwich.ApiResponse
import javax.inject.Inject

class ChatbotClient @Inject constructor(private val mChatbotService: ChatbotApi) {
    suspend fun query(body: ChatRequestBody): ApiResponse<ChatbotResponse> {
        // Returns the ApiResponse unchanged, so failures reach callers as values rather than being
        // handled here.
        return mChatbotService.query(body)
    }
}
