/*
 * Puts a ChatQueryItem into the state: its display text becomes rawStr, and its inStr replaces
 * inStr.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.domain.model.ChatQueryItem

internal class RequeryApplyItem(
    private val item: ChatQueryItem,
) : (LinkerState) -> LinkerState {
    override fun invoke(appState: LinkerState): LinkerState =
        appState.copy(rawStr = item.display, inStr = item.inStr)
}
