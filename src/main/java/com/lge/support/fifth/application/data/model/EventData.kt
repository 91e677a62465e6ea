/*
 * Holds one event with every field nullable: id defaults to zero, the strings default to empty,
 * and the two LocalDateTime fields default to null.
 */
package com.lge.support.fifth.application.data.model

import java.time.LocalDateTime

data class EventData(
    val id: Int? = 0,
    val department: String? = "",
    val title: String? = "",
    val detail: String? = "",
    val image: String? = "",
    val location: String? = "",
    val sDate: String? = "",         // startDate
    val eDate: String? = "",         // endDate
    val gubun: String? = "",
    val date: LocalDateTime? = null,
    val endDate: LocalDateTime? = null,
    val status: String? = "",
)
