/*
 * Shows a cropped navigation-failure image and, once when it first enters composition, ends the
 * shared video if docent "1" is in MOVING drive mode. Each view model flow is read only once, so
 * state changes after that are not followed.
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
fun FailedNavi() {

    val sharedViewModel = localSharedViewModel.current
    val docentViewModel: DocentViewModel = hiltViewModel()

    //동작 중 상태 있다면 영상 종료
    LaunchedEffect(Unit) {
        // first() suspends until the flow emits, so the check waits for a current docent value
        // instead of skipping it.
        val nowDocentId = docentViewModel.nowPlayingDocentInfo.first().docentId
        // For any other docent id the effect stops here and drive mode is never read.
        if (nowDocentId != "1") return@LaunchedEffect
        val nowDocentStatus = docentViewModel.driveMode.first()
        if(nowDocentStatus == DocentDriveMode.MOVING) {
            sharedViewModel.endVideo()
        }
    }

    // The image is drawn right away and does not wait for the effect's coroutine to finish.
    FailedNaviContent()
}

@Composable
@CLOiPreviews
fun FailedNaviContent() {
    // Crop scales the image to fill its bounds and clips whatever overflows.
    Image(
        painterResource(R.drawable.failed_navi),
        "move-fail img",
        contentScale = ContentScale.Crop
    )
}
