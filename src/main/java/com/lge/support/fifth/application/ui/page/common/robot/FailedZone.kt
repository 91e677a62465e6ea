/*
 * Renders one cropped failure image through a private Content. Unlike FailedEtc, no Box wraps it,
 * so the caller's layout decides its size and placement.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R

@Composable
fun FailedZone() {
    Content()
}

@Composable
private fun Content() {
    Image(
        painter = painterResource(id = R.drawable.jeju_failed_zone),
        contentDescription = "move-fail img",
        contentScale = ContentScale.Crop
    )
}
