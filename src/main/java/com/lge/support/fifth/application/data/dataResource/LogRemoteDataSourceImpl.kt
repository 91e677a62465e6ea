/*
 * Turns a list of page visit logs into a UTF-8 CSV file under the robot resource log directory,
 * emails that file, and reports the outcome as a Result from a suspended coroutine. sendPageLogs
 * first builds the file with createLocalLogCsv. That method sorts the logs by timestamp and pairs
 * each entry with the next one to get the entry time, exit time and usage seconds. A null file,
 * caused by any exception while writing, becomes a failure and no email is sent.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.domain.log.model.PageLog
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils

import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

import kotlin.coroutines.resume
import kotlin.math.abs

@Singleton
class LogRemoteDataSourceImpl @Inject constructor(
) : LogRemoteDataSource {

    /**
     * The coroutine resumes only when Utils.sendEmailMessage calls one of its callbacks, or at
     * once if no file was made; success carries a placeholder Any().
     */
    override suspend fun sendPageLogs(pageLogs: List<PageLog>) =
        suspendCancellableCoroutine<Result<Any>> { continuation ->
            val file = createLocalLogCsv(pageLogs)
            file?.let {
                Utils.sendEmailMessage(
                    file.path,
                    "local log",
                    onSuccess = { continuation.resume(Result.success(Any())) },
                    onFailure = { continuation.resume(Result.failure(Exception())) }
                )
            } ?: continuation.resume(Result.failure(Exception()))
        }

    // csv 파일 생성
    private fun createLocalLogCsv(pageLogs: List<PageLog>): File? {
        return try {
            // The file name is fixed and FileOutputStream truncates the file, so each call
            // overwrites the previous CSV.
            val file = File(ROBOT_RES_PATH + "/log", "LocalLog.csv")

            if (!file.exists()) {
                val directory = File(ROBOT_RES_PATH + "/log")
                // A false result from mkdirs is only logged; writing still goes ahead and any real
                // failure surfaces from FileOutputStream.
                val created = directory.mkdirs()
                if (!created) {
                    Timber.e("$directory is not created.")
                }
            }

            val fileWriter = BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(file), "UTF-8"
                )
            )
            val header =
                StringBuilder("페이지 ID, 페이지명, 페이지 타입, 배터리 잔량(%), 서비스 언어, 페이지 진입 시각, 페이지 이탈 시각, 이용 시간(초)")
            header.append('\n')
            fileWriter.write(header.toString())
            val sortedList = pageLogs.sortedBy { it.timestamp }
            // Each row runs from one log to the next, e.g. logs at 10:00:00, 10:00:30 and 10:01:10
            // give rows of 30 and 40 seconds. The last log yields no row, and fewer than two logs
            // leave only the header.
            val csvModels = sortedList.zipWithNext { current, next ->
                PageLogCsvModel(
                    pageId = current.pageId,
                    pageName = current.pageName,
                    pageType = current.pageType,
                    robotBatteryRate = current.robotBatteryRate,
                    serviceLanguage = current.serviceLanguage,
                    enteredAt = current.timestamp,
                    exitedAt = next.timestamp,
                    pageUsageSeconds = abs(Duration.between(next.timestamp, current.timestamp).seconds)
                )
            }

            csvModels.forEach {
                fileWriter.write(it.toCsvString() + '\n')
            }

            fileWriter.flush()
            fileWriter.close()
            return file
        } catch (e: Exception) {
            // Returning null here makes sendPageLogs resume with a failure.
            Timber.e(e)
            null
        }
    }

    private data class PageLogCsvModel(
        val pageId: String,
        val pageName: String,
        val pageType: String,
        val robotBatteryRate: Int,
        val serviceLanguage: String,
        val enteredAt: LocalDateTime,
        val exitedAt: LocalDateTime,
        val pageUsageSeconds: Long,
    ) {
        fun toCsvString(): String {
            // Fields are joined with a comma and a space, without quoting, in the header's column
            // order.
            return "$pageId, $pageName, $pageType, $robotBatteryRate, $serviceLanguage, " +
                    "${enteredAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))}, " +
                    "${exitedAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))}, $pageUsageSeconds"
        }
    }
}
