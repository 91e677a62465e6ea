/*
 * Shows a full-screen standby image that, when tapped, sends the app to the main route, and resets
 * the shared session the first time it appears. The screen reads the shared store and runs a
 * one-time effect that ends the conversation, switches locale and language to "ko", clears the
 * disabled-person flag, turns zoom off and hides subtitles. Schedule and face-detection effects
 * also run while the screen is shown.
 */
package com.lge.support.fifth.application.feature.standby

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.ScheduleCheckEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils

@Composable
fun StandbyDocent() {

    val standbyViewModel = hiltViewModel<StandbyViewModel>()
    val sharedViewModel = LocalSharedViewModel.current
    val context = LocalContext.current

    val store by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // With Unit as the key, this block runs once each time the screen enters composition, not on
    // every recomposition, so the store value is read only at that moment.
    LaunchedEffect(Unit) {
        standbyViewModel.breakConversation()
        Utils.changeLocale("ko", context)
        sharedViewModel.setLanguage("ko")
        sharedViewModel.setDisabledPersonValue(false)
        // ZoomToggleEvent flips the zoom state, so it is sent only when zoom is on, which leaves
        // zoom off either way.
        if (store.uiZoom.isEnable) {
            sharedViewModel.receiveEvent(Event.ZoomToggleEvent)
        }
        sharedViewModel.updateSubtitleState(false)
    }

    ScheduleCheckEffect()
    FaceDetectEffect()

    // The tap handler goes through withSound with the context, then resets updateObsDetectMode to
    // 0 before navigating.
    StandbyDocentImgContent(
        onClick = withSound({
            sharedViewModel.updateObsDetectMode(0)
            sharedViewModel.receiveEvent(Event.Navigate(NavRoute.Main))
        }, context = context)
    )

}

/**
 * The empty default for onClick lets the preview render this image without a handler.
 */
@CLOiPreviews
@Composable
fun StandbyDocentImgContent(
    onClick: () -> Unit = {}
) {
    val painter = painterResource(id = R.drawable.standby_docent)

    // Crop fills the image's bounds and cuts off the overflow rather than letterboxing it.
    Image(
        painter = painter,
        contentDescription = "standby background img",
        modifier = Modifier
            .clickable { onClick() },
        contentScale = ContentScale.Crop
    )
}
