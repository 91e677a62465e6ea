/*
 * Download progress states: start, a percentage step, error and finish.
 */
package com.example.core_ftp

sealed class DownloadEvent {
    object Start : DownloadEvent()
    data class Process(val percent: Long) : DownloadEvent()
    object Error : DownloadEvent()
    object Finish : DownloadEvent()
}
