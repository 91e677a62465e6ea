/*
 * Each language pairs a short code with a TTS locale and a voice name for that locale.
 */
package com.lge.thirdpartylib.model

enum class VoiceLanguageType(val code: String, val ttsCode: String, val voiceCode:String) {
    KOREAN("kr", "ko-KR","ko-KR-Wavenet-A"),
    ENGLISH("en", "en-US","en-US-Wavenet-F"),
    JAPANESE("ja", "ja-JP","ja-JP-Wavenet-A"),
    CHINESE("zh", "cmn-CN","cmn-CN-Wavenet-A"),
    SPANISH("es", "es-ES","es-ES-Wavenet-C"),
    /**
     * French uses the Canadian locale.
     */
    FRENCH("fr", "fr-CA","fr-CA-Wavenet-A"),
    RUSSIAN("ru", "ru-RU","ru-RU-Wavenet-A");
}
