/*
 * One answer button; every field defaults to an empty string.
 */
package com.lge.support.fifth.application.data.model

data class AnswerButtonData(
    val value: String = "",
    val type: String = "",
    val text: String = "",
    val image: String = "",
)
