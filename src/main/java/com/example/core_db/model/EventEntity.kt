/*
 * Room entity for the event table, with dates stored as plain strings.
 */
package com.example.core_db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "event")
data class EventEntity(
    @PrimaryKey val id: Int = 0,
    val titleKo: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val detailsKo: String? = null,
    val image: String? = null,
)
