/*
 * Passes the FAQ entry at the stored index to the handler when invoked, and an index past the end
 * of the list throws.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import com.lge.support.fifth.application.domain.model.ChatQueryItem

class ChatFaqItemClick(
    private val onClickButton: (inStr: String, display: String) -> Unit,
    private val faqList: List<ChatQueryItem>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onClickButton(faqList[index].inStr, faqList[index].display)
    }

}
