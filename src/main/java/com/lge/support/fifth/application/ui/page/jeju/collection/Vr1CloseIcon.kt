/*
 * Draws the ic_close drawable in pureWhite, with 24.hdp padding on every side.
 */
package com.lge.support.fifth.application.ui.page.jeju.collection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import unnamed.hdp

/**
 * ColorFilter.tint repaints every visible pixel of the icon in pureWhite and keeps its alpha, and
 * the padding enlarges the image's bounds.
 */
val vr1CloseIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.padding(24.hdp),
        colorFilter = ColorFilter.tint(pureWhite)
    )
}
