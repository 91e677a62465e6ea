/*
 * Moshi-mapped chatbot reply holding the response payload under "data" and an integer result code
 * under "resCode".
 */
package com.example.core_chatbot.model

import com.example.core_chatbot.model.dto.DataDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatbotResponse(
    @Json(name= "data")
    val data : DataDto,

    @Json(name = "resCode")
    val resCode: Int
)
