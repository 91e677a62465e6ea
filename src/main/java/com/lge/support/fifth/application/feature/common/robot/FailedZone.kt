/*
 * Shows a cropped zone-failure image and, on first composition only, stops the shared video when
 * docent "1" is moving. The keyed-on-Unit effect does not rerun on recomposition, and each flow is
 * read just once with first().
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
import com.lge.support.fifth.application.util.localSharedViewModel
import kotlinx.coroutines.flow.first

@Composable
fun FailedZone() {

    val sharedViewModel = localSharedViewModel.current
    val docentViewModel: DocentViewModel = hiltViewModel()

    //동작 중 상태 있다면 영상 종료
    LaunchedEffect(Unit) {
        // This suspends until a docent value is emitted, so the check never runs on missing data.
        val nowDocentId = docentViewModel.nowPlayingDocentInfo.first().docentId
        // Returning early means drive mode is queried only for docent "1".
        if (nowDocentId != "1") return@LaunchedEffect

        val nowDocentStatus = docentViewModel.driveMode.first()
        if(nowDocentStatus == DocentDriveMode.MOVING) {
            sharedViewModel.endVideo()
        }
    }

    // The image is composed at once while the effect runs in its own coroutine.
    FailedZoneContent()
}

@Composable
@CLOiPreviews
fun FailedZoneContent() {
    // Crop fills the bounds and trims the edges when aspect ratios differ.
    Image(
        painterResource(R.drawable.failed_zone),
        "move-fail img",
        contentScale = ContentScale.Crop
    )
}
