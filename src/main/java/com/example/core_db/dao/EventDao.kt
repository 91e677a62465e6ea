/*
 * Room access to the event table, with the same shape as the collection and tour DAOs: Flows of
 * all rows or of one row by id, a replacing bulk insert and a delete of all rows.
 */
package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.EventEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EventDao {
    @Query("SELECT * FROM event")
    fun getAllEvents(): Flow<List<EventEntity>>

    @Query("SELECT * FROM event WHERE id = :id")
    fun getEventById(id: Int): Flow<EventEntity>

    /**
     * Each incoming event overwrites a stored row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEvents(events: List<EventEntity>)

    @Query("DELETE FROM event")
    suspend fun deleteAll()
}
