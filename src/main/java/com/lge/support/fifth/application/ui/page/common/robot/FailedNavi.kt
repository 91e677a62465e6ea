/*
 * Renders one cropped failure image. The public FailedNavi only forwards to a private Content, so
 * callers cannot reach the image by itself.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R

@Composable
fun FailedNavi() {
    Content()
}

@Composable
private fun Content() {
    Image(
        painter = painterResource(id = R.drawable.jeju_failed_navi),
        contentDescription = "move-fail img",
        contentScale = ContentScale.Crop
    )
}
