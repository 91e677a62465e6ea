/*
 * Sends the facility entry at the stored index to the handler as inStr and display, reading the
 * list only when the click happens.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import com.lge.support.fifth.application.domain.model.ChatQueryItem

class ChatFacilityItemClick(
    private val onClickButton: (inStr: String, display: String) -> Unit,
    private val facList: List<ChatQueryItem>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onClickButton(facList[index].inStr, facList[index].display)
    }
}
