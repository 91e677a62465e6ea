/*
 * Contract for local page-log storage: insert, stream and delete logs up to a cutoff, and record
 * the last send time.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.domain.log.model.PageLog
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

interface LogLocalDataSource {
    fun insertPageLog(pageLog: PageLog)
    fun loadPageLogs(until: LocalDateTime): Flow<List<PageLog>>
    fun removePageLogs(until: LocalDateTime)
    suspend fun getLastPageLogSentDate(): LocalDateTime?
    fun insertLastPageLogSendDate(dateTime: LocalDateTime)
}
