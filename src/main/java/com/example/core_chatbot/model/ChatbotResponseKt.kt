/*
 * Flattens a ChatbotResponse into ChatbotData, taking most fields from data.result.fulfillment and
 * filling gaps with fallbacks. The custom code always ends up with a page_id. It is derived from
 * template_id when the custom code is absent or its page_id is null or empty; otherwise it is kept
 * as sent. An empty template_id becomes "tpl-com-00", and a null emotion becomes "normal".
 */
package com.example.core_chatbot.model

import com.example.core_chatbot.model.dto.CustomCode

// data 변환
fun ChatbotResponse.toChatbotData() : ChatbotData{

    // 콘텐츠 페이지 아이디 설정, 하나로 통합
    val customCode : CustomCode

 // TODO : Is this code logic necessary or not
    if (data.result.fulfillment.custom_code == null) {
        // With no custom code at all, a new one is built with every other field set to an empty
        // string. For example, "tpl-com-04" gives page_id "answer-list_2", and any unlisted
        // template gives "answer_1".
        customCode = CustomCode(
            page_id = when(data.result.fulfillment.template_id){
                "tpl-com-00" -> { "answer_1" }
                "tpl-com-01" -> { "answer_2" }
                "tpl-com-02" -> { "answer-list_1" }
                "tpl-com-03" -> { "answer_3" }
                "tpl-com-04" -> { "answer-list_2" }
                "tpl-com-05" -> { "answer_4" }

                else -> { "answer_1" }
            },
            action = "",
            button_id = "",
            emotion = "",
            expression = "",
            head = "",
            position_id = "",
            sound = "",
            etc = ""
        )

    } else {
        // page_id가 없으면 템플릿 아이디로 채움
        if(data.result.fulfillment.custom_code.page_id.isNullOrEmpty()){
            // Only page_id is replaced; every other field of the received custom code is kept by
            // the copy.
            customCode = data.result.fulfillment.custom_code.copy(
                page_id = when(data.result.fulfillment.template_id){
                    "tpl-com-00" -> { "answer_1" }
                    "tpl-com-01" -> { "answer_2" }
                    "tpl-com-02" -> { "answer-list_1" }
                    "tpl-com-03" -> { "answer_3" }
                    "tpl-com-04" -> { "answer-list_2" }
                    "tpl-com-05" -> { "answer_4" }

                    else -> { "answer_1" }
                }
            )
        } else {
            customCode = data.result.fulfillment.custom_code
        }
    }

    // 템플릿 아이디 설정
    val templateId = if (data.result.fulfillment.template_id.isNullOrEmpty()) {
        "tpl-com-00"
    } else {
        data.result.fulfillment.template_id
    }

    // event and suggest are not passed, so they keep the ChatbotData defaults: an empty string and
    // an empty list.
    return ChatbotData(
        template_id = templateId,
        response_status = data.result.fulfillment.response_status,
        response_type = data.result.fulfillment.response_type,
        emotion = data.result.fulfillment.emotion ?: "normal",
        messages = data.result.fulfillment.messages,
        speech = data.result.fulfillment.speech,
        customCode = customCode,
        in_str = data.in_str,
        in_type = data.in_type,
        timestamp = data.timestamp
    )
}
