/*
 * Declares a Retrofit endpoint that posts a ChatRequestBody and returns the ChatbotResponse
 * wrapped in a Sandwich ApiResponse.
 */
package com.example.core_chatbot.service

import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ChatbotResponse
import com.skydoves.sandwich.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ChatbotApi {
    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL.
     */
    @POST("/chat")
    suspend fun query(
        @Body parameters: ChatRequestBody
    ): ApiResponse<ChatbotResponse>
}
