package com.example.core_chatbot.model

// 챗봇 응답 데이터: ChatbotData 와 같은 것
typealias ResponseData = ChatbotData
