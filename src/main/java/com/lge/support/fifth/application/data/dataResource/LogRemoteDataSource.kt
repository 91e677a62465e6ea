/*
 * Contract for uploading a batch of page logs, reporting success or failure as a Result.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.domain.log.model.PageLog

interface LogRemoteDataSource {
    suspend fun sendPageLogs(pageLogs: List<PageLog>): Result<Any>
}
