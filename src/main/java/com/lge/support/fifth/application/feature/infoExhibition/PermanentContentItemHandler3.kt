/*
 * A single shared grid-item callback that reads nothing from the GridItem it receives and changes
 * no state.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.ui.component.jeju.GridItem

internal object PermanentContentItemHandler3 : (GridItem) -> Unit { override fun invoke(p1: GridItem) {} }
