/*
 * Room access to the tour table: Flows of all tours or of one tour by id, a bulk insert that
 * replaces rows with matching ids, and a delete of all rows.
 */
package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.TourEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TourDao {
    @Query("SELECT * FROM tour")
    fun getAllTours(): Flow<List<TourEntity>>

    @Query("SELECT * FROM tour WHERE id = :id")
    fun getTourById(id: Int): Flow<TourEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTours(tours: List<TourEntity>)

    @Query("DELETE FROM tour")
    suspend fun deleteAll()
}
