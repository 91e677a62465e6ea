/*
 * Closed set of update states: idle, started, downloading with a percent, finished, or failed
 * carrying its throwable.
 */
package com.lge.support.fifth.application.feature.common.admin

sealed class UpdateResult {
    object Idle : UpdateResult()
    object Start : UpdateResult()
    data class Downloading(val percent: Int) : UpdateResult()
    object Finish : UpdateResult()
    data class Error(val throwable: Throwable) : UpdateResult()
}
