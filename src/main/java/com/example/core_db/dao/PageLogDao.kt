/*
 * Stores page-log rows and works with them against a datetime cutoff. Callers can stream the older
 * logs, then delete the same set with the same cutoff, or clear the table.
 */
package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.core_db.model.PageLogEntity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

@Dao
interface PageLogDao {
    @Query("SELECT * FROM page_log")
    fun getAllPageLogs(): Flow<List<PageLogEntity>>

    /**
     * The comparison is strict, so a log stamped exactly at the cutoff is left out. Results come
     * in ascending datetime order.
     */
    @Query("SELECT * FROM page_log WHERE datetime < :untilDateTime ORDER BY datetime")
    fun getPageLogsUntilDate(untilDateTime: LocalDateTime): Flow<List<PageLogEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPageLog(pageLogEntity: PageLogEntity)

    /**
     * Uses the same strict boundary as getPageLogsUntilDate, so reading and then deleting with one
     * cutoff removes the rows that were read, if no older rows arrive in between.
     */
    @Query("DELETE FROM page_log WHERE datetime < :untilDateTime")
    suspend fun removePageLogUntilDate(untilDateTime: LocalDateTime)

    @Query("DELETE FROM page_log")
    suspend fun removeAll()
}
