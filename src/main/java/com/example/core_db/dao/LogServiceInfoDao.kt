/*
 * Keeps a single timestamp in service_info, the row with id 1, that the insert replaces and the
 * query reads back.
 */
package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.LogServiceInfoEntity
import java.time.LocalDateTime

@Dao
interface LogServiceInfoDao {
    /**
     * Only the date column of row 1 is read. The nullable return gives null before any row is
     * stored.
     */
    @Query("SELECT date FROM service_info WHERE id = 1")
    suspend fun getLogServiceInfo(): LocalDateTime?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPageLogInfo(logServiceInfoEntity: LogServiceInfoEntity)
}
