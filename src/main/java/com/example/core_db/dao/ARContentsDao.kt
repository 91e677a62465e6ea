package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.ARContents
import kotlinx.coroutines.flow.Flow

@Dao
interface ARContentsDao {

    /**
     * Matches the pinNum column and emits again whenever ARContents changes.
     */
    @Query("SELECT * FROM ARContents WHERE pinNum = :id")
    fun getARContents(id: Int): Flow<ARContents>
    @Query("SELECT * FROM ARContents")
    suspend fun getAllARContents(): List<ARContents>

    @Query("SELECT * FROM ARContents")
    fun getAllARContentsFlow(): Flow<List<ARContents>>

    @Insert
    suspend fun insertARContents(arContents: ARContents)

    /**
     * One transaction for the list; a row with the same pinNum is replaced, so loading the same
     * file again at the next start does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllARContents(values: List<ARContents>)

    @Query("DELETE FROM ARContents")
    suspend fun deleteAll()
}
