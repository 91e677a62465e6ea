/*
 * Maps a list index to a key by passing the index and that item to key; it throws if the index is
 * outside items.
 */
package com.lge.support.fifth.application.feature.chat

internal class ChatImageItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
