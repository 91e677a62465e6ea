package com.lge.support.fifth.application.email

/**
 * The sender last built by EmailManagerBuilder; getInstance fails until one is built.
 */
interface EmailManager {
    fun send()

    companion object {
        private var manager: EmailManager? = null

        fun install(manager: EmailManager) {
            this.manager = manager
        }

        fun getInstance(): EmailManager =
            manager ?: throw IllegalStateException("EmailManager is not built")
    }
}
