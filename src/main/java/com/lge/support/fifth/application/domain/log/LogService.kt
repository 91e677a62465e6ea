/*
 * Declares storing a page log and triggering a send of stored logs.
 */
package com.lge.support.fifth.application.domain.log

import com.lge.support.fifth.application.domain.log.model.PageLog

interface LogService {
    fun trySendPageLog()
    fun insertPageLog(pageLog: PageLog)
}
