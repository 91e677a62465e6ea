/*
 * Renders one grid cell from an index into items. It resolves that item's title string and image
 * painter, then hands them to DocentButton along with the three setter callbacks, unchanged.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

private class DocentGridItemContent(
    private val items: List<DocentItem>,
    private val setDocentIndex: (Int) -> Unit,
    private val setDocentType: (Int) -> Unit,
    private val setDialogState: (Boolean) -> Unit
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // DocentButton takes the id as text, so the Int is converted here.
        val docentId = item.docentId.toString()
        val title = stringResource(id = item.titleResId)
        val imagePainter = painterResource(id = item.imageResId)

        DocentButton(
            id = docentId,
            title = title,
            imagePainter = imagePainter,
            setDocentIndex = setDocentIndex,
            setDocentType = setDocentType,
            setDialogState = setDialogState
        )
    }
}
