/*
 * Labeled point whose x and y are Compose Dp values; the id can be omitted at construction.
 */
package com.lge.support.fifth.application.ui.component.jeju

import androidx.compose.ui.unit.Dp

data class MarkerInfo(
    val label: String,
    val x: Dp,
    val y: Dp,
    val id: String = ""
)
