/*
 * Snapshot of app update progress: whether it is loading, a percent, and an optional name.
 */
package com.lge.support.fifth.application.feature.common.developer

data class AppUpdateProgress(
    val loading  : Boolean,
    val percent: Long,
    val name : String = "")
