/*
 * Room access to the ar_minimap table: a Flow of every row, a replacing bulk insert and a delete
 * of all rows.
 */
package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.ARMiniMapInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface ARMinimapInfoDao {
    @Query("SELECT * FROM ar_minimap")
    fun getAllARMinimapInfo(): Flow<List<ARMiniMapInfo>>

    /**
     * REPLACE overwrites any row with the same id, and ARMiniMapInfo defaults id to 1, so rows
     * built without an id collapse into one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllARMinimapInfo(values: List<ARMiniMapInfo>)

    @Query("DELETE FROM ar_minimap")
    suspend fun deleteAll()
}
