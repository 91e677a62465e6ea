/*
 * Layout callback that copies its node's measured pixel size into a shared state each time it
 * runs, so readers see the latest size.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

internal class ContentSizeChangedListener(
    private val contentSize: MutableState<IntSize>
) : (
    LayoutCoordinates
) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        contentSize.value = coordinates.size
    }
}
