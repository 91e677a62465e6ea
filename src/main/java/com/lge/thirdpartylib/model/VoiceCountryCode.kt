package com.lge.thirdpartylib.model

/**
 * The entry name itself is the code, so renaming an entry changes its value.
 */
enum class VoiceCountryCode {
    KR, // 한국어
    EN, // 영어
    JA, // 일본어
    ZH, // 중국어
    ES, // 스페인어
    FR, // 프랑스어
    RU  // 러시아어
}
