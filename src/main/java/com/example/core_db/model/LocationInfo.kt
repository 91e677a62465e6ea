/*
 * Defines a Room entity in which each location_info table row is keyed by idx.
 */
package com.example.core_db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Property poi is stored in column poi_no.
 */
@Entity(tableName = "location_info")
data class LocationInfo(
    @PrimaryKey val  idx : Int = 0,
    @ColumnInfo(name = "poi_no") val poi : String = "",
    val arrived : String = "",
    val compId : String = "",
    val name : String = "",
)
