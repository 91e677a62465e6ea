/*
 * Holds an image with its offset and size, for placing on a map.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

private data class MapObject(
    val image: ImageBitmap,
    val offset: IntOffset,
    val size: IntSize
)
