package com.example.googlecloudmanager.common

/**
 * The robot's speech languages. toString() gives the BCP-47 code the speech services take,
 * toLocalString() the short code of the local sound folders (sounds/KO, as the app loads
 * move-charge_t2.mp3; jp/ch as the asset folders name them) and the chatbot.
 */
enum class Language(
    private val code: String,
    private val local: String,
    private val localName: String,
    val voiceName: String,
) : ILanguage<Language> {
    Korean("ko-KR", "KO", "한국어", "ko-KR-Standard-A"),
    English("en-US", "EN", "English", "en-US-Standard-C"),
    Japanese("ja-JP", "JP", "日本語", "ja-JP-Standard-A"),
    Chinese("cmn-CN", "CH", "中文", "cmn-CN-Standard-A");

    override fun toName(): String = localName
    override fun toLocalString(): String = local
    override fun toString(): String = code
}
