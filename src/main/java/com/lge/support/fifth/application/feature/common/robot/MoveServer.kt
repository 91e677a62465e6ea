/*
 * Shows the server-move image and, once on entry, reads one snapshot from the docent view model.
 * When the now-playing docent id is "1" and the drive mode is MOVING, it asks the shared view
 * model to end the video.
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
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import kotlinx.coroutines.flow.first

@Composable
fun MoveServer() {

    val sharedViewModel = LocalSharedViewModel.current
    val docentViewModel = hiltViewModel<DocentViewModel>()

    LaunchedEffect(Unit) {
        // first() suspends until the flow emits and then takes only that value. Later changes to
        // the playing docent are not observed here.
        val docentId = docentViewModel.nowPlayingDocentInfo.first().docentId
        // Any other docent id leaves the video running and skips reading the drive mode.
        if(docentId != "1") return@LaunchedEffect

        val driveMode = docentViewModel.driveMode.first()
        // Every drive mode other than MOVING leaves the video untouched.
        if(driveMode == DocentDriveMode.MOVING) {
            sharedViewModel.endVideo()
        }
    }
    MoveServerImageContent()
}

@CLOiPreviews
@Composable
fun MoveServerImageContent() {
    Image(
        painter = painterResource(id = R.drawable.move_server),
        contentDescription = "move-charge img",
        contentScale = ContentScale.Crop
    )
}
