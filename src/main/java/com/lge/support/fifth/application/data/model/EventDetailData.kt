/*
 * Holds event detail text as six required strings with no defaults.
 */
package com.lge.support.fifth.application.data.model

data class EventDetailData(
    val title: String,
    val department: String,
    val summary: String,
    val exhibits: String,
    val location: String,
    val date: String
)
