/*
 * Turns an item-based content-type function into the index-based one a grid uses.
 */
package com.lge.support.fifth.application.feature.infoExhibition

// Maps a grid index to the content type of the item at that index.
class GridContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
