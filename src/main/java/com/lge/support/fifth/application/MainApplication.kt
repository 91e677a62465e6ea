/*
 * Keeps itself in a static field from construction, so appContext() can give the app context
 * anywhere. On start it sets up Snitcher and the Kakao map SDK and sends crash logs left in the
 * app's files directory, except on an emulator. It also installs a global handler that writes an
 * uncaught exception's stack trace to a logCrash_ file and ends the process. Both steps use that
 * directory and prefix, so a crash written in one run is sent at the next start.
 */
package com.lge.support.fifth.application

import android.app.Application
import android.content.Context
import com.kakao.vectormap.KakaoMapSdk
import com.lge.support.fifth.application.util.FileUtil
import com.lge.support.fifth.application.util.Utils
import com.skydoves.snitcher.Snitcher
import dagger.hilt.android.HiltAndroidApp
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.io.walk
import kotlin.system.exitProcess
import timber.log.Timber

@HiltAndroidApp(Application::class)
class MainApplication : Hilt_MainApplication() {

    /**
     * This runs in the constructor, before onCreate, so later appContext() calls find instance
     * set.
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        Snitcher.install(this)
        KakaoMapSdk.init(this, "YOUR_KAKAO_APP_KEY")
        // This runs before the handler below is installed, so it only finds crash files from
        // earlier runs.
        sendLocalLog()
        // Writes the stack trace of an uncaught exception to a crash log file, then ends the process
        Thread.setDefaultUncaughtExceptionHandler(object : Thread.UncaughtExceptionHandler {
            override fun uncaughtException(t: Thread, e: Throwable) {
                val errorLog = StringWriter()
                e.printStackTrace(PrintWriter(errorLog))
                Timber.e(e, e.message)
                val currentTime = Utils.getCurrentTime()
                val inputStream: InputStream = ByteArrayInputStream(
                    "$errorLog".toByteArray(Charsets.UTF_8)
                )
                // The current time is part of the name, so crashes at different reported times go
                // to separate files.
                val fileName = "/data/data/${appContext().packageName}/files/logCrash_${currentTime}.txt"
                val outputStream = FileOutputStream(fileName)
                FileUtil.copyFile(inputStream, outputStream)

                inputStream.close()
                outputStream.flush()
                outputStream.close()

                // exitProcess(1) is reached only if killProcess has not yet ended the process.
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(1)
            }
        })
    }

    // Sends the crash logs left by earlier runs
    private fun sendLocalLog() {
        if(Utils.isUseEmulator()) return
        // walk() also visits the directory itself and any files below it; contains matches the
        // prefix anywhere in a name.
        File("/data/data/${appContext().packageName}/files").walk().forEach {
            if(it.name.contains("logCrash_")) {
                Timber.i("mainApp - log send: (${it.name})")
                Utils.sendEmailMessage("/data/data/${appContext().packageName}/files/${it.name}")
            }
        }
    }

    companion object {
        lateinit var instance: MainApplication
        fun appContext() : Context {
            return instance.applicationContext
        }
    }
}
