/*
 * Shows the docent place screen: a full-screen background image with a centered message and an
 * optional cancel button. DocentPlace reads the shared view model's store state, and each time
 * pageInfo changes it speaks the first TTS entry and, when speech completes, sends a
 * DocentNavigate event to DocentPlay. Tapping cancel sends NavigateClear instead.
 * DocentPlaceContent holds no state and takes only a visibility flag and a click callback, both
 * with defaults.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.typoDisplayMain
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel

import unnamed.hdp

@Composable
fun DocentPlace() {
    // Read from a composition local, so this is whichever SharedViewModel an ancestor provides,
    // not a new instance.
    val viewModel: SharedViewModel = localSharedViewModel.current
    // Collection pauses while the lifecycle is below STARTED, so state.value may lag while the
    // screen is in the background.
    val state = viewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Speak the page's first TTS entry, then move on to docent playback.
    LaunchedEffect(state.value.pageInfo) {
        // Keyed on pageInfo, so a new pageInfo starts this again. If tts_info is empty, nothing is
        // spoken and no navigation fires, and the screen stays until cancel is tapped.
        state.value.pageInfo.tts_info.getOrNull(0)?.let { speak ->
            viewModel.localSpeak(
                speak.tts_id,
                0L,
                onComplete = {
                    viewModel.receiveEvent(Event.DocentNavigate(NavRoute.DocentPlay))
                }
            )
        }
    }
    // The cancel button is always visible here because the isCancelBtnVisible default of true is
    // used.
    DocentPlaceContent(
        onCancelClicked = { viewModel.receiveEvent(Event.NavigateClear) },
    )
}

@CLOiPreviews
@Composable
fun DocentPlaceContent(
    isCancelBtnVisible: Boolean = true,
    onCancelClicked: () -> Unit = {},
) {
    Box(modifier = Modifier
        .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.None draws the image at its intrinsic size, centered in the box, with no
        // scaling.
        Image(
            painter = painterResource(R.drawable.docent_place),
            contentDescription = "image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.None
        )
        // The large vertical padding pushes the message down from the top, and spacedBy puts a
        // 64.hdp gap between the message and the button.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 40.hdp, vertical = 424.hdp),
            verticalArrangement = Arrangement.spacedBy(64.hdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.docent_place_x1),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typoDisplayMain(72),
            )
            if(isCancelBtnVisible) {
                // Modifier order matters: clip comes before background so the fill is rounded, and
                // soundClickable comes before padding so the padded area also takes taps.
                Row(modifier = Modifier
                    .clip(RoundedCornerShape(24.hdp))
                    .background(background2)
                    .soundClickable { onCancelClicked() }
                    .padding(horizontal = 90.hdp, vertical = 24.hdp),
                    horizontalArrangement = Arrangement.spacedBy(16.hdp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically) {
                    // A null contentDescription marks the icon as decorative, and the text beside
                    // it gives the label.
                    Image(
                        painter = painterResource(R.drawable.ic_close_black),
                        contentDescription = null
                    )
                    Text(
                        text = stringResource(R.string.docent_place_b1),
                        style = typoHeading(32)
                    )
                }
            }
        }
    }
}
