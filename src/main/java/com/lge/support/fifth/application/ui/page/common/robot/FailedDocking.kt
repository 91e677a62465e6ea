/*
 * Shows the failed-docking screen: FailedDocking reads the main view model from the composition
 * local, then calls FailedDockingContent, which draws one cropped drawable in a box filling the
 * parent.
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
import com.lge.support.fifth.application.util.LocalMainViewModel

@Composable
fun FailedDocking() {
    val model = LocalMainViewModel.current
    FailedDockingContent()
}

@Composable
fun FailedDockingContent() {
    // The Box takes all the space the parent offers, giving the image a full-size area to lay out
    // in.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Crop scales the drawable uniformly to cover its bounds, trimming the overflow.
        Image(
            painter = painterResource(R.drawable.jeju_failed_docking),
            contentDescription = "failed docking img",
            contentScale = ContentScale.Crop
        )
    }
}
