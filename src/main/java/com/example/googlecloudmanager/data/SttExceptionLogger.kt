/*
 * Logs a speech-to-text throwable through Timber at error level.
 */
package com.example.googlecloudmanager.data

import timber.log.Timber

fun logSttException(e: Throwable) {
    Timber.e(e, "STT Exception")
}
