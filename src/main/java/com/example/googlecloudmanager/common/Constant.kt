/*
 * Shared constants: the Google Cloud OAuth scope and a sound-file directory under external
 * storage.
 */
package com.example.googlecloudmanager.common

import android.os.Environment

object Constant {
    const val GOOGLE_SCOPE = "https://www.googleapis.com/auth/cloud-platform"
    val TTS_PATH = Environment.getExternalStorageDirectory().path + "/jeju_am/sounds"
}
