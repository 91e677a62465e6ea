// Stand-in for the Snitcher crash-screen library (not served here): install sets an uncaught-exception handler.
package com.skydoves.snitcher

import android.app.Application

object Snitcher {
    fun install(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            android.util.Log.e("Snitcher", "${application.packageName} crashed", throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}
