/*
 * Implements the repository over ChatbotClient, whose query returns a Sandwich ApiResponse. Each
 * method makes that same call and differs only in how it reports the outcome. The two flow methods
 * run on Dispatchers.IO and log at start and completion, while suspendQuery runs in the caller's
 * context.
 */
package com.example.core_chatbot.data

import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ChatbotData
import com.example.core_chatbot.model.ChatbotResponse
import com.example.core_chatbot.model.toChatbotData
import com.example.core_chatbot.service.ChatbotClient
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.getOrNull
import com.skydoves.sandwich.message
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class ChatbotRepoImpl @Inject constructor(
    private val client: ChatbotClient
) : ChatbotRepo {

    /**
     * Emits true only on success. On failure it logs and completes without emitting, and catch
     * logs and swallows thrown exceptions, so collectors then see an empty flow.
     */
    override fun breakChat(param: ChatRequestBody) = flow {
        Timber.d("Break CHAT")

        when (val response = client.query(param)) {
            is ApiResponse.Success -> emit(true)
            is ApiResponse.Failure -> Timber.e("Error on requestChat ${response.message()}")
        }
    }.onStart { Timber.i("chatbot break start") }
        .onCompletion { Timber.i("chatbot break complete") }
        .catch { e -> Timber.e(e, e.message) }
        .flowOn(Dispatchers.IO)

    // Emits the converted data on success, or false on failure
    override fun query(param: ChatRequestBody): Flow<Any> = flow {
        // With no catch here, an exception from the call or from toChatbotData reaches the
        // collector.
        when (val response = client.query(param)) {
            is ApiResponse.Success -> {
                val data: ChatbotData = response.data.toChatbotData()
                emit(data)
            }
            is ApiResponse.Failure -> {
                Timber.e("Error on requestChat ${response.message()}")
                emit(false)
            }
        }
    }.onStart { Timber.i("chatbot request start") }
        .onCompletion { Timber.i("chatbot request complete") }
        .flowOn(Dispatchers.IO)

    override suspend fun suspendQuery(param: ChatRequestBody): ChatbotData? {
        val response = client.query(param)
        // getOrNull gives null for a Failure, so the result is null and the error message goes
        // unlogged.
        val data: ChatbotResponse? = response.getOrNull()
        return data?.toChatbotData()
    }
}
