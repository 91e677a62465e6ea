/*
 * Pairs an image URL with its text, both defaulting to empty.
 */
package com.lge.support.fifth.application.data.model

data class AnswerImageData(
    val text: String = "",
    val url: String = "",
)
