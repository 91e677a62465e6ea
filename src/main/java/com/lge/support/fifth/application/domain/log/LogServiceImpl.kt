/*
 * Stores page logs locally, copies each one into the Crashlytics log, and uploads them in the
 * background at most once per calendar month. trySendPageLog reads the last-send date kept by the
 * local data source. Only after a successful upload does it delete the sent logs and record the
 * new date.
 */
package com.lge.support.fifth.application.domain.log

import com.example.core_cloi.CloiRepository
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.lge.support.fifth.application.data.dataResource.LogLocalDataSource
import com.lge.support.fifth.application.data.dataResource.LogRemoteDataSource
import com.lge.support.fifth.application.domain.log.model.PageLog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@Singleton
class LogServiceImpl @Inject constructor(
    private val logLocalDataSource: LogLocalDataSource,
    private val logRemoteDataSource: LogRemoteDataSource,
    private val cloiRepository: CloiRepository
) : LogService {
    /**
     * SupervisorJob keeps one failing send from cancelling the scope, so later trySendPageLog
     * calls can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // Runs once per singleton, so every Crashlytics report is tagged with the building index.
        val buildingId = cloiRepository.getBuildingIndex()
        Firebase.crashlytics.setUserId(buildingId)
    }

    override fun trySendPageLog() {
        scope.launch {
            // Captured once so the load, the removal and the stored send date all use the same
            // instant.
            val now = LocalDateTime.now()
            val nowDateMonthOnly = now.toLocalDate().withDayOfMonth(1)
            val lastPageLogSendDate = logLocalDataSource.getLastPageLogSentDate()
            // Null means never sent; epoch day 0 gives a huge month gap, so the first call always
            // sends.
            val lastPageLogSendDateMonthOnly =
                lastPageLogSendDate?.toLocalDate()?.withDayOfMonth(1) ?: LocalDate.ofEpochDay(0)

            // Page logs are sent at most once per calendar month
            val interval = ChronoUnit.MONTHS.between(nowDateMonthOnly, lastPageLogSendDateMonthOnly)
            // Both dates are the first of their month: Mar 31 to Apr 1 gives 1 and sends, Apr 1 to
            // Apr 30 gives 0 and skips; abs covers the negative result.
            if (abs(interval) < 1) {
                return@launch
            }
            // first() takes a single snapshot instead of collecting.
            val toBeSent = logLocalDataSource
                .loadPageLogs(now)
                .first()
            val result = logRemoteDataSource.sendPageLogs(toBeSent)
            // On failure nothing is removed or dated, so the next call retries the same logs.
            if (result.isSuccess) {
                logLocalDataSource.removePageLogs(now)
                logLocalDataSource.insertLastPageLogSendDate(now)
            }
        }
    }

    override fun insertPageLog(pageLog: PageLog) {
        logLocalDataSource.insertPageLog(pageLog)
        // Runs on the caller's thread, not in the scope.
        Firebase.crashlytics.log(pageLog.toString())
    }
}
