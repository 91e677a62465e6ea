/*
 * Another shared grid-item callback that takes a GridItem, ignores it and has no effect.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.ui.component.jeju.GridItem

internal object PermanentContentItemHandler4 : (GridItem) -> Unit { override fun invoke(p1: GridItem) {} }
