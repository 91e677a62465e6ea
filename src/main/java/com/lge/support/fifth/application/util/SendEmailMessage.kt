/*
 * Builds a crash-report email and sends it. The email gets an optional attachment path, the fixed
 * subject "CrashLog", and either the caller's body or a generated device description. Any failure
 * is caught here.
 */
package com.lge.support.fifth.application.util

import android.os.Build
import com.lge.support.fifth.application.email.Email
import com.lge.support.fifth.application.email.EmailAuth
import com.lge.support.fifth.application.email.EmailManager
import com.lge.support.fifth.application.email.EmailManagerBuilder
import java.io.File

suspend fun sendEmailMessage(
    filePath: String,
    body: String
) {
    try {
        val email = Email()
        // This text is built from the domain, the device model and the current IP address. It is
        // used only when body is empty.
        val description =
            ("description: ver(43c21ba release 202612091606), domain(" + Utils.DOMAIN_ID + "), model(" + Build.MODEL + "), ip(" + NetworkUtil.getInstance().getIPAddress() + ")")

        // attach crashlog
        if (filePath.length > 0) {
            val file = File(filePath)
            // A missing file clears the attachment path instead of failing. An empty filePath
            // leaves the path unset.
            if (!file.exists()) email.setFilePath("")
            else email.setFilePath(filePath)
        }

        // subject
        email.setSubject("CrashLog")

        // set default description
        email.setBody(if (body.length == 0) description else body)


        EmailManagerBuilder()
            .setAuth(
                EmailAuth(
                    "crash-report@mail.example",
                    "YOUR_MAIL_APP_PASSWORD"
                )
            )
            .setContents(email)
            .build()

        // send() takes no arguments here, so the auth and contents reach the manager only through
        // the builder chain above.
        EmailManager.instance.send()

    } catch (e: Exception) {
        // Exceptions are printed and dropped, so callers never learn that a send failed.
        e.printStackTrace()
    }
}
