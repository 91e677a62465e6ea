/*
 * Shows the robot's docking screen as one drawable; Docking only delegates to DockingContentImage,
 * which takes no parameters or state.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R

@Composable
fun Docking() {
    DockingContentImage()
}

@Composable
fun DockingContentImage() {
    // No full-size Box wraps this image, so the parent's constraints alone size it.
    Image(
        painter = painterResource(R.drawable.jeju_docking),
        contentDescription = "docking img",
        contentScale = ContentScale.Crop
    )
}
