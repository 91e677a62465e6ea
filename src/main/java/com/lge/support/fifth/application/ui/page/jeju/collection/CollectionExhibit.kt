/*
 * Shows a collection exhibit page: a title bar with play/pause and back buttons, and below it a
 * VideoView that plays a per-language mp4 file. The display can be made zoomable.
 * CollectionExhibit owns all playback and timer state and passes values and callbacks down through
 * Content to Title and Video, which only read them and invoke the callbacks. A LaunchedEffect
 * keyed on a flag that it flips itself acts as a one-second tick. The tick hides the controller
 * overlay and, while the video is paused, counts idle seconds until it navigates to Standby. Any
 * pointer event on the page resets that idle count.
 */
package com.lge.support.fifth.application.ui.page.jeju.collection

import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.gesturesDisabled
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.rememberZoomState
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.ui.modifier.zoomable
import com.lge.support.fifth.application.ui.page.common.GnB
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.getContextOrNull
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import kotlinx.coroutines.delay
import timber.log.Timber
import unnamed.hdp
import kotlin.time.Duration.Companion.seconds

@Composable
fun CollectionExhibit() {
    val model = LocalMainViewModel.current
    val context = LocalContext.current
    val store by model.store.stateFlow.collectAsStateWithLifecycle()
    val collectionContent by model.collectionContent
    // Maps the store language to the folder name used in the video path, so "zh" becomes "ch",
    // "ja" becomes "jp", and any other code passes through unchanged; for example "ja" yields
    // .../collection/jp/<contentId>.mp4.
    val lang = when (store.language) {
        "zh" -> "ch"
        "ja" -> "jp"
        else -> store.language
    }
    val zoomState = rememberZoomState()
    // Used only when uiZoom is enabled; gesturesDisabled receives true only while zoom is enabled
    // and the zoom scale is exactly 1f.
    val zoomableModifier = Modifier
        .fillMaxSize()
        .border(5.dp, Color.Green)
        .zoomable(zoomState)
        .gesturesDisabled(store.uiZoom.isEnable && zoomState.scale == 1f)
        .zIndex(2f)

    // Created once and remembered so recompositions reuse the same player; Video hands this
    // instance to AndroidView's factory.
    val view = remember {
        VideoView(context)
    }
    var isPlaying by remember { mutableStateOf(true) }
    var isControllerVisible by remember { mutableStateOf(false) }
    var controllerVisibleCount by remember { mutableIntStateOf(0) }
    var pageWaitCount by remember { mutableIntStateOf(0) }
    var timerFlag by remember { mutableStateOf(false) }
    val topModifier = Modifier.zIndex(2f)
    // Besides flipping playback, it shows the controller and restarts its hide countdown from
    // zero; Video also calls it on playback completion.
    val onPlayToggled = {
        isPlaying = !isPlaying
        isControllerVisible = true
        controllerVisibleCount = 0
    }
    val onNavigateUp = {
        model.receiveEvent(Event.NavigateUp)
    }
    // Does nothing while paused, so taps on the video cannot hide the controller then.
    val onControllerToggled: () -> Unit = {
        if (isPlaying) {
            isControllerVisible = !isControllerVisible
            controllerVisibleCount = 0
        }
    }
    // Runs once per second: hides the controller after a while and returns to standby when idle too long
    LaunchedEffect(timerFlag) {
        // The effect flips timerFlag at its end, which changes its key and relaunches it, giving
        // one pass per second for as long as this composable is shown.
        delay(1.seconds)
        if (isControllerVisible) {
            // Trace after showing the controller while playing: the count goes 0→1→2→3 over three
            // ticks, and on the fourth tick 3 > 2 hides it; while paused the count keeps rising
            // but the controller is never hidden.
            if (controllerVisibleCount > 2 && isPlaying) {
                isControllerVisible = false
                controllerVisibleCount = 0
            } else {
                ++controllerVisibleCount
            }
        }
        Timber.d("page_wait : $pageWaitCount")
        // The count is compared before it is incremented: with page_wait 30, ticks 1–31 raise it
        // to 31 while paused, and the check on tick 32 fires the navigation.
        if (pageWaitCount > store.pageInfo.page_wait) {
            model.receiveEvent(
                Event.Navigate(
                    NavRoute.Standby,
                    NavRoute.Main
                )
            )
        }
        // Idle time accrues only while paused, so a playing video never triggers the standby
        // navigation.
        if (!isPlaying) {
            ++pageWaitCount
        }
        timerFlag = !timerFlag
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Installed once via pointerInput(Unit); reading events in the Final pass observes
                // them without consuming, so children still receive every tap and drag, while any
                // event at all resets the idle count.
                awaitPointerEventScope {
                    while (true) {
                        awaitPointerEvent(PointerEventPass.Final)
                        pageWaitCount = 0
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The global bar sits above the content in z-order, so a zoomed video below it draws
        // underneath.
        GnB(
            modifier = topModifier
                .zIndex(2f)
                .background(background1)
        )
        // When zoom is on, clipToBounds keeps the scaled inner box from drawing outside this area,
        // including over GnB.
        Box(
            modifier = if (store.uiZoom.isEnable) {
                topModifier.fillMaxSize().clipToBounds()
            } else {
                topModifier.fillMaxSize()
            }
        ) {
            // Switches between the zoomable modifier and a plain full-size one depending on
            // uiZoom.
            Box(
                modifier = if (store.uiZoom.isEnable) {
                    zoomableModifier.background(background1)
                } else {
                    topModifier.fillMaxSize().background(background1)
                }
            ) {
                Content(
                    collectionContent,
                    lang,
                    view,
                    isPlaying,
                    isControllerVisible,
                    onPlayToggled,
                    onControllerToggled,
                    onNavigateUp,
                )
            }
        }
    }
}

@Composable
private fun Content(
    content: CollectionContent,
    lang: String,
    view: VideoView,
    isPlaying: Boolean,
    isControllerVisible: Boolean,
    onPlayToggled: () -> Unit,
    onControllerToggled: () -> Unit,
    onNavigateUp: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(48.hdp)
    ) {
        // The when expression has no else, so any new CollectionContent value needs its own title
        // branch here.
        Title(
            when (content) {
                CollectionContent.EXHIBIT_X1 -> stringResource(R.string.collection_exhibit_x1)
                CollectionContent.EXHIBIT_X2 -> stringResource(R.string.collection_exhibit_x2)
                CollectionContent.EXHIBIT_X3 -> stringResource(R.string.collection_exhibit_x3)
            },
            isPlaying,
            onPlayToggled,
            onNavigateUp
        )
        val path =
            "file://${ROBOT_RES_PATH}/collection/$lang/${content.contentId}.mp4"
        Video(view, path, isPlaying, isControllerVisible, onPlayToggled, onControllerToggled)
    }
}

@Composable
private fun Title(
    title: String,
    isPlaying: Boolean,
    onPlayToggled: () -> Unit,
    onNavigateUp: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(background1)
            .padding(vertical = 48.hdp)
            .zIndex(2f),
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.hdp),
            textAlign = TextAlign.Center,
            style = typoHeading(48)
        )
        Row(
            modifier = Modifier.padding(horizontal = 60.hdp),
            horizontalArrangement = Arrangement.spacedBy(20.hdp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight 1f, so they split the row width equally; the callback is
            // wrapped with withSound before being handed to the button.
            Button(
                onPlayToggled.withSound(getContextOrNull()),
                Modifier
                    .weight(1f)
                    .height(96.hdp),
                colors = ButtonDefaults.buttonColors(containerColor = primary)
            ) {
                // The icon and label both switch on isPlaying, so they always reflect the current
                // play state.
                Image(
                    painter = painterResource(
                        if (isPlaying) R.drawable.collection_exhibit_3 else R.drawable.collection_exhibit_1
                    ),
                    contentDescription = null
                )
                Spacer(Modifier.width(16.hdp))
                Text(
                    stringResource(
                        if (isPlaying) R.string.collection_exhibit_b4 else R.string.collection_exhibit_b1
                    ), color = textWhite, style = typoHeading(32)
                )
            }
            Button(
                onNavigateUp.withSound(getContextOrNull()),
                Modifier
                    .weight(1f)
                    .height(96.hdp),
                colors = ButtonDefaults.buttonColors(containerColor = background3)
            ) {
                Image(
                    painter = painterResource(R.drawable.collection_exhibit_2),
                    contentDescription = null
                )
                Spacer(Modifier.width(16.hdp))
                Text(
                    stringResource(R.string.collection_exhibit_b2),
                    color = textWhite, style = typoHeading(32)
                )
            }
        }
    }
}

@Composable
private fun Video(
    view: VideoView,
    path: String,
    isPlaying: Boolean,
    isControllerVisible: Boolean,
    onPlayToggled: () -> Unit,
    onControllerToggled: () -> Unit,
) {
    // Tapping anywhere on the black video area toggles the overlay; this has no effect while
    // paused.
    Box(
        modifier = Modifier
            .noRippleClickable { onControllerToggled() }
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs only when the AndroidView is first created, so the path and listeners
        // are set once; later path changes are not reapplied, and update only starts or pauses
        // playback.
        AndroidView(
            factory = {
                view.apply {
                    setVideoPath(path)
                    // Starting and then pausing right away leaves the player paused once it is
                    // prepared, whatever isPlaying currently is.
                    setOnPreparedListener {
                        it.start()
                        it.pause()
                    }
                    // Completion flips isPlaying through the shared toggle, which also shows the
                    // controller and resets its countdown.
                    setOnCompletionListener {
                        onPlayToggled()
                    }
                }
            },
            Modifier
                .width(1080.hdp)
                .height((1395).hdp),
            update = {
                if (isPlaying) it.start() else it.pause()
            }
        )
        // The round play/pause overlay is drawn centred above the video only while the controller
        // is visible; its icon follows isPlaying.
        if (isControllerVisible) {
            Image(
                painter = painterResource(
                    if (isPlaying) R.drawable.collection_exhibit_5 else R.drawable.collection_exhibit_4
                ),
                contentDescription = null,
                modifier = Modifier
                    .zIndex(2F)
                    .clip(CircleShape)
                    .soundClickable { onPlayToggled() }
            )
        }

    }
}

@Preview
@Composable
private fun CollectionExhibitPreview() {
    Box(
        Modifier
            .fillMaxSize()
            .background(background1)
    )
    Content(
        CollectionContent.EXHIBIT_X1,
        TODO(),
        TODO(),
        false,
        false,
        {},
        {},
        {},
    )
}
