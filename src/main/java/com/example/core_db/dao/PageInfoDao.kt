/*
 * Gives Room access to page_info through a lookup of one page, a Flow of every page, a list insert
 * and a full clear.
 */
package com.example.core_db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.example.core_db.model.PageInfoItem
import kotlinx.coroutines.flow.Flow

@Dao
interface PageInfoDao {

    /**
     * LIMIT 1 gives at most one row, so the Flow emits null when nothing matches.
     */
    @Query("SELECT * FROM page_info WHERE page_id = :page_id ORDER BY page_id DESC LIMIT 1")
    fun getPageInfo(page_id: String): Flow<PageInfoItem?>

    @Query("SELECT * FROM page_info")
    fun getAllPageInfo(): Flow<List<PageInfoItem>?>

    @Insert
    suspend fun insertAllPageInfo(pageInfos: List<PageInfoItem>)

    @Query("DELETE FROM page_info")
    suspend fun deleteAll()
}
