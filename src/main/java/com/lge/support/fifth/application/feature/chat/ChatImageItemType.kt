/*
 * Reports null as the content type for every index, so all rows share one type.
 */
package com.lge.support.fifth.application.feature.chat

internal class ChatImageItemType(
    private val items: List<String>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
