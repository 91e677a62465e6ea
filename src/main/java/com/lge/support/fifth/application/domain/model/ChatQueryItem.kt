/*
 * Carries display text alongside an input string whose type defaults to "query".
 */
package com.lge.support.fifth.application.domain.model

data class ChatQueryItem(
    val display: String,
    val inStr: String,
    val inType: String = "query"
)
