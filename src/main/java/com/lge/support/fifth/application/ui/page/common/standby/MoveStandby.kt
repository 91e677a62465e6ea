/*
 * Shows a cropped standby image and, when first composed, resets the session: chat is broken off,
 * locale and language are set to Korean, disabled-person mode is turned off, zoom is toggled off
 * if enabled, subtitles are hidden and movement is stopped. Schedule-check and face-detect effects
 * run alongside while the screen is shown. Tapping the image sets obstacle-detect mode 0 and sends
 * a navigation-clear event.
 */
package com.lge.support.fifth.application.ui.page.common.standby

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.ScheduleCheckEffect
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils

@Composable
fun MoveStandby() {
    val model: MainViewModel = LocalMainViewModel.current
    val context = LocalContext.current

    val state by model.store.stateFlow.collectAsStateWithLifecycle()

    // Keyed on Unit, so this reset runs once when the screen enters composition, not again when
    // state changes.
    LaunchedEffect(Unit) {
        model.breakChat()

        Utils.changeLocale("ko", context)
        model.setLanguage("ko")
        model.setDisabledPerson(false)

        // Reads the state as it stands when the effect starts, so the toggle event is sent only
        // when zoom is currently enabled.
        if (state.uiZoom.isEnable()) {
            model.receiveEvent(Event.ZoomToggleEvent)
        }
        model.updateSubtitleState(false)
    }

    ScheduleCheckEffect()
    FaceDetectEffect()

    LaunchedEffect(Unit) {
        model.receiveEvent(Event.StopMove)
    }

    MoveStandbyImgContent(
        onClick = {
            model.updateObsDetectMode(0)
            model.receiveEvent(Event.NavigateClear)
        }
    )
}

@Composable
fun MoveStandbyImgContent(
    onClick: () -> Unit = {}
) {
    val resId = R.drawable.move_standby_1
    val painter = painterResource(resId)

    // Crop scales the image to fill its bounds and cuts off any overflow instead of leaving empty
    // bands.
    Image(
        painter = painter,
        contentDescription = "move-standby-background",
        modifier = Modifier
            .soundClickable(onClick = onClick),
        contentScale = ContentScale.Crop
    )
}

@Composable
@Preview(showBackground = true)
private fun PreviewMoveStandby() {
    MoveStandby()
}
