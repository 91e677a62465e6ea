/*
 * Exposes the chat server base address; the getter always returns the production constant, never
 * the development one.
 */
package com.example.core_chatbot.model

private const val CHAT_BASE_URL_DEV = "http://dev.chatbot.example:40401/"    // 개발(원격) 주소
private const val CHAT_BASE_URL_PROD = "http://203.0.113.10:7003/"            // 서버 주소
val chatBaseUrl
    get() = CHAT_BASE_URL_PROD
