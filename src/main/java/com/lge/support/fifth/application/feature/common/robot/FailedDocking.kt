/*
 * Shows a full-screen docking failure image, with FailedDocking as the entry point that delegates
 * to FailedDockingContent, which holds the layout and has no state or parameters.
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.util.CLOiPreviews

/**
 * 도킹 실패 화면
 */
@Composable
fun FailedDocking() {
    // Delegation keeps the screen body parameter-free, so the preview annotation can render the
    // same layout.
    FailedDockingContent()
}

@CLOiPreviews
@Composable
fun FailedDockingContent(
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Crop scales the image to cover the whole Box, cutting off edges when the aspect ratio
        // differs from the screen.
        Image(
            painter = painterResource(id = R.drawable.failed_docking),
            contentDescription = "failed docking img",
            contentScale = ContentScale.Crop
        )
    }
}
