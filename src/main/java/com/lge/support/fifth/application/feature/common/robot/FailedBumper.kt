/*
 * Shows the failed-bumper image and, on first composition, may end the shared video. FailedBumper
 * takes the shared ViewModel from a composition local and a DocentViewModel from Hilt. It reads
 * one snapshot of the playing docent info and, for docent id "1" alone, one snapshot of the drive
 * mode, calling endVideo when that mode is MOVING. The image lives in FailedBumperContent so
 * previews need neither ViewModel.
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel
import kotlinx.coroutines.flow.first

@Composable
fun FailedBumper() {
    val sharedViewModel = localSharedViewModel.current
    val docentViewModel = hiltViewModel<DocentViewModel>()

    // 도슨트 id "1" 재생 중 주행 모드이면 비디오 종료
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once per composition entry; first() suspends
        // until the flow emits and keeps only that value, so later changes are not observed.
        val nowPlayingInfo = docentViewModel.nowPlayingDocentInfo.first()
        if(nowPlayingInfo.docentId =="1") {
            // Drive mode is read only after the id matches, so other docents finish the effect
            // without touching it.
            val driveMode = docentViewModel.driveMode.first()
            if(driveMode == DocentDriveMode.MOVING){
                sharedViewModel.endVideo()
            }
        }
    }

    FailedBumperContent()
}

@CLOiPreviews
@Composable
fun FailedBumperContent() {
    // The image is anchored top-left in a full-screen Box, and Crop fills the space by clipping
    // overflow.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = R.drawable.failed_bumper),
            contentDescription = "failed bumper img",
            contentScale = ContentScale.Crop,
        )
    }
}
