/*
 * Shows the failed-bumper screen: FailedBumper delegates to FailedBumperContent, which draws one
 * cropped drawable inside a box filling the parent, with no state or input.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R

@Composable
fun FailedBumper() {
    FailedBumperContent()
}

@Composable
fun FailedBumperContent() {
    // fillMaxSize makes the Box take the parent's full constraints.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Crop scales the drawable keeping its aspect ratio until both bounds are covered, cutting
        // off what overflows.
        Image(
            painter = painterResource(R.drawable.jeju_failed_bumper),
            contentDescription = "failed bumper img",
            contentScale = ContentScale.Crop
        )
    }
}
