/*
 * Shows a full-screen failure image. FailedEtc only forwards to FailedEtcContent, which wraps the
 * image in a Box that fills all available space and pins the image to the top-start corner.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R

@Composable
fun FailedEtc() {
    FailedEtcContent()
}

@Composable
fun FailedEtcContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.Crop scales the drawable to cover its bounds and clips any overflow, so no
        // empty bands appear around it.
        Image(
            painter = painterResource(id = R.drawable.jeju_failed_etc),
            contentDescription = "failed etc img",
            contentScale = ContentScale.Crop
        )
    }
}
