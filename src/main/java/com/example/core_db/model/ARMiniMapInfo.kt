/*
 * Room entity and Gson model for the AR minimap row.
 */
package com.example.core_db.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "ar_minimap")
data class ARMiniMapInfo(
    @PrimaryKey val id: Int = 1,
    @Embedded val bound: MinimapBound = MinimapBound(),
    val angle: Double = 0.0,
    @Embedded val background: MinimapBackground = MinimapBackground(),
    @SerializedName("image_path") val imagePath: String = "",
)
