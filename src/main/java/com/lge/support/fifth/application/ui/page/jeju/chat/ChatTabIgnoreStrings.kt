/*
 * A two-string callback that ignores both inputs and has no effect.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

class ChatTabIgnoreStrings : (String, String) -> Unit {
    override fun invoke(inStr: String, outStr: String) {

    }
}
