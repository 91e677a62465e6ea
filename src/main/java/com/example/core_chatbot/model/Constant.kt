/*
 * Exposes the chat service base URL, which the getter resolves to the production constant on every
 * read.
 */
package com.example.core_chatbot.model

private const val CHAT_BASE_URL_DEV = "http://chat-dev.example:40427/"
private const val CHAT_BASE_URL_PROD = "http://203.0.113.10:7003/"

/** 항상 운영 서버 주소를 사용 */
val chatBaseUrl: String
    get() = CHAT_BASE_URL_PROD
