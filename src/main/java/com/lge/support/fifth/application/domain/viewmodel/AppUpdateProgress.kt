/*
 * Holds app update progress: a loading flag, a percent value and an optional name.
 */
package com.lge.support.fifth.application.domain.viewmodel

data class AppUpdateProgress(val loading: Boolean, val percent: Long, val name: String = "")
