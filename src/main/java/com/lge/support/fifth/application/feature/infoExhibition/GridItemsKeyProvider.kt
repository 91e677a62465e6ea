/*
 * Maps an index to the key of the item at that position; an out-of-range index throws.
 */
package com.lge.support.fifth.application.feature.infoExhibition

class GridItemsKeyProvider(
    private val key : (Any?) -> Any?,
    private val items : List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
