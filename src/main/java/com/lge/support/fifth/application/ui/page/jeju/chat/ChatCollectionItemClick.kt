/*
 * Forwards a click on one list entry to the shared handler, passing that entry's inStr and
 * display, which are looked up at click time.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import com.lge.support.fifth.application.domain.model.ChatQueryItem

class ChatCollectionItemClick(
    private val onClickButton: (inStr: String, display: String) -> Unit,
    private val relicList: List<ChatQueryItem>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onClickButton(relicList[index].inStr, relicList[index].display)
    }
}
