package com.example.core_chatbot.model

import com.example.core_chatbot.model.dto.CustomCode
import com.example.core_chatbot.model.dto.Message

data class ChatbotData(
    val template_id: String = "tpl-com-00", //템플릿 구분 코드
    val response_status: String, //응답 구분 코드
    val response_type: String, //응답 유형 코드
    val emotion: String, //감정
    val messages: List<Message>, // 챗봇 응답 답변 리스트
    val speech: List<String>, // TTS 음성 응답 답변 리스트
    val customCode: CustomCode, // 커스텀 코드
    val in_str: String, // 입력한 텍스트 값
    val in_type: String, // 입력 유형 코드
    val timestamp: String, //응답 시간
    val event: String = "", // 이벤트
    val suggest: List<String> = emptyList(), // 추천 질의 리스트
)
