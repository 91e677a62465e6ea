// Stand-in for Firebase Crashlytics (the crash-report service is not served here): keeps the user id and writes the log lines to logcat.
package com.google.firebase.crashlytics

import android.util.Log
import com.google.firebase.Firebase

class FirebaseCrashlytics internal constructor() {
    var userId: String = ""
        private set

    fun setUserId(id: String) {
        userId = id
    }

    fun log(message: String) {
        Log.i("Crashlytics", "[$userId] $message")
    }

    companion object {
        internal val instance = FirebaseCrashlytics()
    }
}

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.instance
