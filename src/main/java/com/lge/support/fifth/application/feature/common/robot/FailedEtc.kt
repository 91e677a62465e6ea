/*
 * Shows a full-screen fallback failure image and, once on entry, can stop video playback through
 * the shared view model. FailedEtc reads the current docent info and drive mode from
 * DocentViewModel inside a one-shot effect, then calls endVideo on the composition-local
 * SharedViewModel. The image layout lives in FailedEtcContent, which has no parameters, so it can
 * be previewed without view models.
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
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

/**
 * 기타 실패 화면
 * 재생 중인 도슨트의 id가 "1"이고 주행 모드가 MOVING이면 영상을 종료
 */


@Composable
fun FailedEtc() {
    val sharedViewModel = LocalSharedViewModel.current
    val docentViewModel: DocentViewModel = hiltViewModel()
    // Keying on Unit runs the block only on first composition, so recompositions do not call
    // endVideo again.
    LaunchedEffect(Unit) {
        // first() suspends until the flow emits a value and then stops collecting, so later
        // changes to the playing docent are ignored.
        val docentInfo = docentViewModel.nowPlayingDocentInfo.first()

        if(docentInfo.docentId == "1") {

            // Drive mode is read only after the id matches, so other docents never wait on this
            // flow.
            val driveMode = docentViewModel.driveMode.first()

            if(driveMode == DocentDriveMode.MOVING) {

                sharedViewModel.endVideo()
            }

        }
    }
    // The image is drawn immediately and does not wait for the effect to finish.
    FailedEtcContent()
}

@CLOiPreviews
@Composable
fun FailedEtcContent(
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(id = R.drawable.failed_etc),
            contentDescription = "failed etc img",
            contentScale = ContentScale.Crop
        )
    }
}
