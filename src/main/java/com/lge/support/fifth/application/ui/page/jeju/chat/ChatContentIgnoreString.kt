/*
 * A callback that accepts one string and does nothing with it.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

class ChatContentIgnoreString : (String) -> Unit {
    override fun invoke(s: String) {

    }
}
