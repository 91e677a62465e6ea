/*
 * Draws one exhibit cell per grid index by handing the item's fields, the shared language and a
 * click callback to Item.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lge.support.fifth.application.ui.component.jeju.GridItem

// Renders the exhibit item at the given grid index.
class GridItemContentLambda(
    private val items: List<GridItem>,
    private val language: String,
    private val onClick: (GridItem) -> Unit
) {
    /**
     * Declared as an extension on LazyGridItemScope, so it runs inside a grid's item block.
     */
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        // Keyed on onClick and item, remember keeps the same click lambda across recompositions
        // until either changes.
        Item(item.title, item.imageUrl, item.showroomTitle, language, remember(onClick, item) { { onClick(item) } })
    }
}
