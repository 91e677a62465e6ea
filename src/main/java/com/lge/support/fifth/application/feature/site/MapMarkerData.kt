/*
 * Bundles one marker's id, offsets, label, line length and line side; visible only in this file.
 */
package com.lge.support.fifth.application.feature.site

import androidx.compose.ui.unit.Dp

internal data class MapMarkerData(
    val id: String,
    val xOffset: Dp,
    val yOffset: Dp,
    val text: String,
    val lineLength: Dp,
    val lineDirection: LineDirection,
)
