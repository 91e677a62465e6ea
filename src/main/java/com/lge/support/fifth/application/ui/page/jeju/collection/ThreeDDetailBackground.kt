/*
 * Draws an empty Box filled with background1, placed above its siblings.
 */
package com.lge.support.fifth.application.ui.page.jeju.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import com.lge.support.fifth.application.ui.component.theme.background1

/**
 * With zIndex 2f, it draws over siblings in the same parent whose zIndex is lower, whatever their
 * call order.
 */
val threeDDetailBackground: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .background(background1)
            .zIndex(2f)
    )
}
