/*
 * Accepts a PositionData and discards it; a callback that does nothing.
 */
package com.lge.support.fifth.application.feature.chat

internal object ChatLayoutPositionIgnore : (ChatViewModel.PositionData) -> Unit {
    override fun invoke(p1: ChatViewModel.PositionData) = Unit
}
