/*
 * Collects an EmailAuth and an Email, then build reads the SMTP host and port from system
 * properties (with fallbacks), creates an EmailManagerImpl and installs it through
 * EmailManager.install.
 */
package com.lge.support.fifth.application.email

class EmailManagerBuilder {
    private var emailAuth: EmailAuth? = null
    private var emailContents: Email? = null

    fun setAuth(auth: EmailAuth): EmailManagerBuilder {
        emailAuth = auth
        return this
    }

    fun setContents(contents: Email): EmailManagerBuilder {
        emailContents = contents
        return this
    }

    fun build(): EmailManager {
        val (server, port) = Pair(System.getProperty("email.smtp.host", "smtp.gmail.com"), Integer.getInteger("email.smtp.port", 587))

        // Both setters must be called first, or build throws before any connection is made.
        if (emailAuth == null || emailContents == null)
            throw IllegalArgumentException("EmailAuth or Email is null ")

        // The constructor already connects to the server, so a connection failure throws here and
        // install is skipped.
        return EmailManagerImpl(server, port, emailContents!!, emailAuth!!).apply {
            EmailManager.install(this)
        }
    }
}
