/*
 * Room access to the collection table. It offers Flows of every row, of one row by id, and of one
 * row by code, plus a bulk insert that replaces rows and a delete of all rows.
 */
package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.CollectionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionDao {
    @Query("SELECT * FROM collection")
    fun getAllCollections(): Flow<List<CollectionEntity>>

    /**
     * Like every Flow query here, this emits again whenever the collection table changes.
     */
    @Query("SELECT * FROM collection WHERE id = :id")
    fun getCollectionById(id: Int): Flow<CollectionEntity>

    /**
     * The name argument is matched against the code column, not against any of the localized name
     * columns.
     */
    @Query("SELECT * FROM collection WHERE code = :name")
    fun getCollectionByName(name: String): Flow<CollectionEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCollections(collections: List<CollectionEntity>)

    @Query("DELETE FROM collection")
    suspend fun deleteAll()
}
