/*
 * Applies contentType to the item at the given index, possibly returning null; out-of-range
 * indices throw.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

private class ItemContentTypeLookup(
    private val contentType: (DocentItem) -> Any?,
    private val items: List<DocentItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
