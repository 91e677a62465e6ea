/*
 * Turns an (index, item) key function into an index-only one; out-of-range indexes throw.
 */
package com.lge.support.fifth.application.feature.chat

class ChatImageListItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
