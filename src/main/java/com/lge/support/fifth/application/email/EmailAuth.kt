package com.lge.support.fifth.application.email

import javax.mail.Authenticator
import javax.mail.PasswordAuthentication

/**
 * The account the mail session logs in with.
 */
class EmailAuth(private val id: String, private val password: String) : Authenticator() {
    override fun getPasswordAuthentication(): PasswordAuthentication =
        PasswordAuthentication(id, password)
}
