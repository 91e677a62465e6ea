/*
 * Shows a full-screen standby image and, when the screen opens, resets shared session settings
 * through the shared view model and a Hilt-provided StandbyViewModel. ScheduleCheckEffect and
 * FaceDetectEffect run alongside for as long as the screen is composed. A tap on the image,
 * wrapped by withSound, sets the obstacle mode and asks the shared view model to navigate to the
 * main route.
 */
package com.lge.support.fifth.application.feature.standby

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.ScheduleCheckEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils

@Composable
fun StandbyPosition() {
    val viewModel: StandbyViewModel = hiltViewModel()
    val sharedViewModel = LocalSharedViewModel.current
    val context = LocalContext.current
    val clearedUserData by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Reset the session to its defaults when entering standby
    LaunchedEffect(Unit) {
        viewModel.breakConversation()
        // Both the Context locale and the shared language state are set to "ko" so they agree.
        Utils.changeLocale("ko", context)
        sharedViewModel.setLanguage("ko")
        sharedViewModel.setDisabledPersonValue(false)
        // This reads clearedUserData as it was when the effect started, and the zoom event is sent
        // only when uiZoom reports it is enabled.
        if (clearedUserData.uiZoom.isEnable())
            sharedViewModel.receiveEvent(Event.ZoomToggleEvent)
        sharedViewModel.updateSubtitleState(false)
    }

    ScheduleCheckEffect()
    FaceDetectEffect()

    StandbyPositionImgContent(onClick = withSound({
        // The mode is set to 0 before the navigation event is sent.
        sharedViewModel.updateObsDetectMode(0)
        sharedViewModel.receiveEvent(Event.Navigate(NavRoute.Main))
    }, context))
}

@CLOiPreviews
@Composable
fun StandbyPositionImgContent(onClick: () -> Unit = {}) {
    Image(
        modifier = Modifier.clickable { onClick() },
        painter = painterResource(id = R.drawable.standby_position),
        contentDescription = "standby background img",
        contentScale = ContentScale.Crop
    )
}
