/*
 * Accepts a grid item and ignores it, so invoking it does nothing.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.ui.component.jeju.GridItem

object ExhibitsPermanentContentItemListener : (GridItem) -> Unit {
    override fun invoke(it: GridItem) {
    }
}
