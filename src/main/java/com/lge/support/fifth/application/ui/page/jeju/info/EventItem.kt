package com.lge.support.fifth.application.ui.page.jeju.info

/**
 * File-private data class: equality and hashing compare all four strings together.
 */
private data class EventItem(
    val title: String, val imageUrl: String, val place: String, val state: String
)
