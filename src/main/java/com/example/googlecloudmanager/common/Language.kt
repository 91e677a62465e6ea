package com.example.googlecloudmanager.common

/**
 * The robot's speech languages. toString() gives the BCP-47 code the speech services take,
 * toLocalString() the short code of the local sound folders and the chatbot.
 */
enum class Language(
    private val code: String,
    private val local: String,
    private val localName: String,
    val voiceName: String,
) : ILanguage<Language> {
    Korean("ko-KR", "ko", "한국어", "ko-KR-Standard-A"),
    English("en-US", "en", "English", "en-US-Standard-C"),
    Japanese("ja-JP", "ja", "日本語", "ja-JP-Standard-A"),
    Chinese("cmn-CN", "zh", "中文", "cmn-CN-Standard-A");

    override fun toName(): String = localName
    override fun toLocalString(): String = local
    override fun toString(): String = code
}
