/*
 * Reducer that copies a query item's display and inStr into LinkerState, keeping its other fields.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.domain.model.ChatQueryItem

internal class SetQueryDisplayState(private val item: ChatQueryItem): (LinkerState) -> LinkerState {
    override fun invoke(appState: LinkerState): LinkerState = appState.copy(
        display = item.display,
        inStr = item.inStr
    )
}
