/*
 * Logs a throwable from the multi-file local speak path through Timber.
 */
package com.example.googlecloudmanager.data

import timber.log.Timber

fun logLocalSpeakError(e: Throwable) {
    Timber.e(e, "Error on localSpeak (multi)")
}
