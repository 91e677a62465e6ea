/*
 * Maps scene ids to chatbot page ids by default and declares three ways to send a ChatRequestBody:
 * a Boolean flow, a flow of either data or a failure flag, and a suspend call with a nullable
 * result.
 */
package com.example.core_chatbot.data

import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ChatbotData
import kotlinx.coroutines.flow.Flow

interface ChatbotRepo {
    // Maps a scene id to the chatbot page id; unknown ids pass through unchanged
    fun convertChatbotPageId(pageId: String): String {
        // Matching is exact and case-sensitive: "J_Answer_C_01" becomes "answer_3", while "j_main"
        // matches no branch and comes back unchanged.
        return when (pageId) {
            "J_Main" -> "main"
            "J_Answer_A" -> "answer_1"
            "J_Answer_B" -> "answer_2"
            "J_Answer_C_01" -> "answer_3"
            "J_Answer_C_02" -> "answer_4"
            "J_Answer_Relic" -> "answer-relic"

            "J_VR_Input_Fail_Relic" -> "chat-relic"
            "J_VR_Input_Fail_Facility" -> "chat-facility"
            "J_VR_Input_Fail_Faq" -> "chat-faq"

            "J_VR_List_01" -> "answer-list_1"
            "J_VR_List_02" -> "answer-list_2"
            "J_Answer_Relic_Map" -> "answer-relic_map"

            "J_Info_Standing" -> "exhibit-permanent"
            "J_Info_Relic" -> "exhibit-collection"
            "J_Info_Special" -> "exhibit-special"
            "J_Info_Facility" -> "site-facility"
            "J_Info_Floor" -> "site-floor"

            "J_Info_F1_H1" -> "permanent-medium"
            "J_Info_F1_H2" -> "permanent-ancient"
            "J_Info_F2_H3" -> "permanent-picture"
            "J_Info_F2_H4" -> "permanent-donated"
            "J_Info_F3_H5" -> "permanent-craft"
            "J_Info_F3_H6" -> "permanent-world"

            else -> pageId
        }
    }

    fun breakChat(param: ChatRequestBody): Flow<Boolean>
    /**
     * The emitted type is Any, so collectors must type-check each value; the implementation emits
     * either ChatbotData or false.
     */
    fun query(param: ChatRequestBody): Flow<Any>
    suspend fun suspendQuery(param: ChatRequestBody): ChatbotData?
}
