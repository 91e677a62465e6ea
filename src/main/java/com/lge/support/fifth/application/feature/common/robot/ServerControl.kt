/*
 * Shows a full-screen server-control image and, once when first composed, checks the docent state
 * to decide whether to end video playback. The shared view model comes from a composition local,
 * while the docent view model comes from Hilt. Each flow is read only for its first value, so
 * later changes in the playing docent or drive mode are not watched.
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import kotlinx.coroutines.flow.first

@Composable
fun ServerControl() {
    val sharedViewModel: SharedViewModel = LocalSharedViewModel.current
    val docentViewModel: DocentViewModel = hiltViewModel()

    // End the video when docent "1" is playing and the robot is moving
    LaunchedEffect(Unit) {
        // Both first() calls suspend until their flow emits. The drive mode is read only when the
        // id matches, so for any other docent that flow is never collected.
        if (docentViewModel.nowPlayingDocentInfo.first().docentId == "1") {
            val serverStatus = docentViewModel.driveMode.first()
            if (serverStatus == DocentDriveMode.MOVING) {
                sharedViewModel.endVideo()
            }
        }
    }

    // The image is drawn right away and does not wait for the effect above.
    ServerControlImageContent()
}

@CLOiPreviews
@Composable
fun ServerControlImageContent() {
    Image(
        painter = painterResource(id = R.drawable.server_control),
        contentDescription = "server control img",
        contentScale = ContentScale.Crop
    )
}
