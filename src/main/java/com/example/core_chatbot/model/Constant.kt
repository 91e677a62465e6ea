/*
 * Exposes the chat service base URL, which the getter resolves on every read: the system property
 * "chatbot.base.url" when set (e.g. a local chatbot server), else the production constant.
 */
package com.example.core_chatbot.model

private const val CHAT_BASE_URL_DEV = "http://chat-dev.example:40427/"
private const val CHAT_BASE_URL_PROD = "http://203.0.113.10:7003/"

/** 운영 서버 주소를 사용 (시스템 속성 chatbot.base.url 이 있으면 그 주소) */
val chatBaseUrl: String
    get() = System.getProperty("chatbot.base.url") ?: CHAT_BASE_URL_PROD
