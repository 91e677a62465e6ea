/*
 * Plain display values for one event entry.
 */
package com.lge.support.fifth.application.feature.event

data class EventItem(
    val title: String,
    val imageUrl: String,
    val place: String,
    val state: String
)
