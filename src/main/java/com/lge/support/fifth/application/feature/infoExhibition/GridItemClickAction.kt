/*
 * Binds one grid item to a click callback, so a call with no arguments forwards that fixed item.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.ui.component.jeju.GridItem

internal class GridItemClickAction(
    private val onClick: (GridItem) -> Unit,
    private val item: GridItem
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
