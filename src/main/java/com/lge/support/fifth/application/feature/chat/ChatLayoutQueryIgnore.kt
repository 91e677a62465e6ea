/*
 * Accepts a query item and an optional second one, ignores both, and returns nothing.
 */
package com.lge.support.fifth.application.feature.chat

import com.lge.support.fifth.application.domain.model.ChatQueryItem

internal object ChatLayoutQueryIgnore : (ChatQueryItem, ChatQueryItem?) -> Unit {
    override fun invoke(p1: ChatQueryItem, p2: ChatQueryItem?) = Unit
}
