/*
 * Shows one fixed undocking drawable as a non-interactive image. Undocking only delegates to
 * UndockingImageContent.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R

@Composable
fun Undocking() {
    UndockingImageContent()
}

@Composable
fun UndockingImageContent() {
    // Crop fills the available bounds without distortion and clips whatever overflows.
    Image(
        painter = painterResource(id = R.drawable.jeju_undocking),
        contentDescription = "undocking img",
        contentScale = ContentScale.Crop
    )
}
