/*
 * A two-string callback whose body does nothing, so both arguments are discarded.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

class ChatContentIgnoreStrings : (String, String) -> Unit {
    override fun invoke(inStr: String, outStr: String) {

    }
}
