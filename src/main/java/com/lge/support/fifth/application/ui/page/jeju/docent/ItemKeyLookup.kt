/*
 * Applies key to the item at the given index; out-of-range indices throw.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

private class ItemKeyLookup(
    private val key: (DocentItem) -> Any,
    private val items: List<DocentItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
