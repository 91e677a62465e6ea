/*
 * A shared grid item callback that ignores every item it receives.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import com.lge.support.fifth.application.ui.component.jeju.GridItem

object GridItemNoOp : (GridItem) -> Unit {
    override fun invoke(item: GridItem) = Unit
}
