/*
 * Persists page logs through the database repository and maps stored rows back to domain logs.
 * Writes and deletes are launched on a shared IO coroutine scope and return at once, so callers
 * cannot await them, and separately launched calls have no guaranteed order. Reads return a flow,
 * and the last-sent date is read by suspending.
 */
package com.lge.support.fifth.application.data.dataResource

import com.example.core_cloi.CloiRepository
import com.example.core_db.DatabaseRepo
import com.example.core_db.model.PageLogEntity
import com.lge.support.fifth.application.domain.log.model.PageLog
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Singleton
class LogLocalDataSourceImpl
@Inject constructor(
    private val databaseRepo: DatabaseRepo,
    private val cloiRepository: CloiRepository
) : LogLocalDataSource {
    // SupervisorJob keeps one failed launch from cancelling the scope, so later writes still run.
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    override fun insertPageLog(pageLog: PageLog) {
        scope.launch {
            // The robot id comes from the building index at write time, and updatedAt records when
            // this coroutine runs, not the log's own timestamp.
            databaseRepo.insertPageLog(
                PageLogEntity(
                    robotId = cloiRepository.getBuildingIndex(),
                    timestamp = pageLog.timestamp,
                    pageType = pageLog.pageType,
                    pageId = pageLog.pageId,
                    pageName = pageLog.pageName,
                    robotBatteryRate = pageLog.robotBatteryRate,
                    serviceLanguage = pageLog.serviceLanguage,
                    disabledPersonYn = pageLog.disabledPersonYn,
                    updatedAt = LocalDateTime.now()
                )
            )
        }
    }

    override fun loadPageLogs(until: LocalDateTime): Flow<List<PageLog>> {
        return databaseRepo.getPageLogsUntilDate(until).map { pageLogEntities ->
            pageLogEntities.map {
                // updatedAt is dropped here, and each list the database flow emits is converted
                // anew.
                PageLog(
                    robotId = it.robotId,
                    timestamp = it.timestamp,
                    pageType = it.pageType,
                    pageId = it.pageId,
                    pageName = it.pageName,
                    robotBatteryRate = it.robotBatteryRate,
                    serviceLanguage = it.serviceLanguage,
                    disabledPersonYn = it.disabledPersonYn
                )
            }
        }
    }

    override fun removePageLogs(until: LocalDateTime) {
        scope.launch {
            databaseRepo.removePageLogsUntilDate(until)
        }
    }

    // Unlike the other calls, this suspends in the caller's context instead of using the scope.
    override suspend fun getLastPageLogSentDate(): LocalDateTime? {
        return databaseRepo.getLastPageLogSentAt()
    }

    override fun insertLastPageLogSendDate(dateTime: LocalDateTime) {
        scope.launch {
            databaseRepo.insertLastPageLogSentAt(dateTime)
        }
    }
}
