/*
 * Holds chat trigger phrases as constant strings; the parenthesized ones use regex alternation
 * syntax, so a match on any listed phrase counts.
 */
package com.lge.support.fifth.application.domain.conversation.model

object ChatPattern {
    const val COMEBACK_PATTERN = "컴백홈"

    const val DOCENT_PATTERN = "(전시해설|exhibition guide|展览讲解|展示解說)"

    const val STANDBY_PATTERN = "스탠바이"

    const val GUIDE_PATTERN = "(데려다줘|데려다 줘|안내해|안내해줘|안내해 줘|안내)"

    const val ADMIN_PATTERN = "(관리자 열어줘|관리자 열어 줘)"

    const val INTRO_PATTERN = "(소개해줘|소개해 줘|소개해|소개)"


    /**
     * Each key is an alternation pattern, and its value is the string that a match maps to.
     */
    val SPECIAL_KEYWORD = mapOf(
        "(흙방울|clay bell|请介绍一下土铃|土鈴について教えてください)" to "1500년 전의 타임캡슐",
        "(왕릉|royal tomb|请带我去王陵|王陵に連れて行ってください)" to "지산동 73호분의 의미",
    )

}
