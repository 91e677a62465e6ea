package com.lge.support.fifth.application.ui.page.jeju.info

/**
 * Equality and hashing compare all four strings together.
 */
data class EventItem(
    val title: String, val imageUrl: String, val place: String, val state: String
)
