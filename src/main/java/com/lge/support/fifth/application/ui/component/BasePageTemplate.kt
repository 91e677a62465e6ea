/*
 * Builds the shared page frame: a top bar from GnB, a balloon that opens chat, a content area that
 * can be zoomed, and a subtitle, all over a background. Both overloads count presses in a pointer
 * handler on the outer Box, and a LaunchedEffect keyed on that count, the page info and
 * latestTouchedTime waits page_wait seconds before sending a Standby navigation event, unless
 * getStandbyCondition says the page should stay. Zoom is applied only while
 * uiState.uiZoom.isEnable is true. In inspection mode the first overload draws a placeholder bar
 * and the content without reading the view model.
 */
package com.lge.support.fifth.application.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_db.model.PageInfoItem
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.rememberZoomState
import com.lge.support.fifth.application.ui.modifier.zoomable
import com.lge.support.fifth.application.ui.page.common.GnB
import com.lge.support.fifth.application.util.LocalMainViewModel

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay

import timber.log.Timber

import unnamed.getHdp

/**
 * Draws the frame over either a solid backgroundColor or a drawable; a backgroundImg of 0, the
 * default, means no image is drawn.
 */
@Composable
fun BasePageTemplate(
    @DrawableRes backgroundImg: Int = 0,
    backgroundColor: Color = background1,
    imageHeight: Dp = 960.dp,
    latestTouchedTime: Int = 0,
    isQrVisible: Boolean = true,
    content: @Composable (() -> Unit)
) {

    // In previews the view model and its state flow are never read, so only the content is drawn
    // under a green-bordered bar marking where GnB sits.
    if (LocalInspectionMode.current) {
        Column(
            modifier = Modifier.background(background1),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getHdp(162))
                    .border(getHdp(5), Color.Green),
                contentAlignment = Alignment.Center,
            ) {
                Text("GNB", color = Color.Green, style = typoHeading(48))
            }
            content()
        }
    } else {
        val viewModel =
            LocalMainViewModel.current
        val uiState by viewModel.store.stateFlow.collectAsStateWithLifecycle()
        // Only changes to this counter matter: each increment changes a LaunchedEffect key and
        // restarts the standby countdown.
        val touchTime = remember { mutableIntStateOf(0) }
        val zoomState = rememberZoomState()
        // Used only while zoom is enabled, on the box around content. At scale 1 gesturesDisabled
        // marks every pointer change consumed, and once the content is scaled the changes pass
        // through.
        val modifier = Modifier
            .fillMaxSize()
            .border(5.dp, Color.Green)
            .zoomable(zoomState)
            .gesturesDisabled(
                disabled = uiState.uiZoom.isEnable && zoomState.scale == 1f
            )

        // A change to any key cancels the running block and starts it again. For example, with
        // page_wait 30, a press at second 20 restarts the wait, so standby is requested at second
        // 50 instead of second 30.
        LaunchedEffect(touchTime.intValue, uiState.pageInfo, latestTouchedTime) {
            // Runs on every restart, so disabling zoom in the UI state returns the content to its
            // unscaled state the next time a key changes.
            if (!uiState.uiZoom.isEnable) {
                zoomState.reset()
            }
            if (!getStandbyCondition(uiState.pageInfo))
                return@LaunchedEffect
            Timber.i("pagewait timeout ${uiState.pageInfo.page_wait} navto standby")
            // If a key changes during this delay, the coroutine is cancelled and the navigation
            // below never runs for that round.
            delay(uiState.pageInfo.page_wait.toDuration(DurationUnit.SECONDS))
            viewModel.receiveEvent(Event.Navigate(NavRoute.Standby, NavRoute.Main))
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor)
                .pointerInput(Unit) {
                    awaitPointerEventScope {
                        // Every touch restarts the standby timer
                        while (true) {
                            // Reading in the Initial pass sees a press before any child handles
                            // it, and because nothing is consumed here, the children still get the
                            // event.
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            if (event.type == PointerEventType.Press) {
                                touchTime.intValue++
                            }
                        }
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            if (backgroundImg != 0) {
                Image(
                    painter = painterResource(backgroundImg),
                    contentDescription = "nm main background",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .height(imageHeight),
                    contentScale = ContentScale.FillBounds
                )
            }
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                GnB()
                BalloonContent { viewModel.receiveEvent(Event.Navigate(NavRoute.Chat)) }
                // Clipping while zoom is on keeps scaled content inside this box, so it is not
                // drawn over GnB or the balloon above it.
                Box(
                    modifier =
                    if(uiState.uiZoom.isEnable) Modifier
                        .fillMaxSize()
                        .clipToBounds()
                    else Modifier.fillMaxSize()
                ) {
                    Box(
                        modifier = if (!uiState.uiZoom.isEnable) Modifier.fillMaxSize() else modifier
                    ) {
                        content()
                        SubTitle(isQrVisible)
                    }
                }
            }
        }
    }
}

/**
 * Same frame and standby timer as the other overload, but the caller supplies the background as a
 * composable and can pass a modifier to GnB. This overload has no inspection-mode branch and no
 * background colour of its own.
 */
@Composable
fun BasePageTemplate(
    background: @Composable () -> Unit,
    gnbModifier: Modifier = Modifier,
    imageHeight: Dp = 960.dp,
    latestTouchedTime: Int = 0,
    isQrVisible: Boolean = true,
    content: @Composable (() -> Unit)
) {
    val viewModel =
        LocalMainViewModel.current
    val uiState by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    val touchTime = remember { mutableIntStateOf(0) }
    val zoomState = rememberZoomState()
    val modifier = Modifier
        .fillMaxSize()
        .border(5.dp, Color.Green)
        .zoomable(zoomState)
        .gesturesDisabled(
            disabled = uiState.uiZoom.isEnable && zoomState.scale == 1f
        )

    // Same keys and countdown as the first overload: a press, a page change or a new
    // latestTouchedTime restarts the wait.
    LaunchedEffect(touchTime.intValue, uiState.pageInfo, latestTouchedTime) {
        if (!uiState.uiZoom.isEnable) {
            zoomState.reset()
        }
        if (!getStandbyCondition(uiState.pageInfo))
            return@LaunchedEffect
        Timber.i("pagewait timeout ${uiState.pageInfo.page_wait} navto standby")
        delay(uiState.pageInfo.page_wait.toDuration(DurationUnit.SECONDS))
        viewModel.receiveEvent(Event.Navigate(NavRoute.Standby, NavRoute.Main))
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    // Every touch restarts the standby timer
                    while (true) {
                        // Observes presses without consuming them, so taps still reach GnB, the
                        // balloon and the content.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        if (event.type == PointerEventType.Press) {
                            touchTime.intValue++
                        }
                    }
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first inside the Box, so it sits beneath the column that follows.
        background()
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GnB(gnbModifier)
            BalloonContent { viewModel.receiveEvent(Event.Navigate(NavRoute.Chat)) }
            Box(
                modifier =
                if(uiState.uiZoom.isEnable) Modifier
                    .fillMaxSize()
                    .clipToBounds()
                else Modifier.fillMaxSize()
            ) {
                Box(
                    modifier = if (!uiState.uiZoom.isEnable) Modifier.fillMaxSize() else modifier
                ) {
                    content()
                    SubTitle(isQrVisible)
                }
            }
        }
    }
}

/**
 * Returns this modifier unchanged when disabled is false. Otherwise it appends a pointer handler
 * that runs until the node leaves composition and marks every change consumed during the Initial
 * pass.
 */
fun Modifier.gesturesDisabled(disabled: Boolean = true): Modifier =
    if (disabled) pointerInput(Unit) {
        // Consumes every pointer event so that underlying elements don't receive it
        awaitPointerEventScope {
            while (true) {
                awaitPointerEvent(PointerEventPass.Initial)
                    .changes
                    .forEach { it.consume() }
            }
        }
    } else this

/**
 * Returns true only when the page should time out to standby. A page_wait of 0, or a page_type of
 * STAY or RECOGNITION, gives false. For example, page_wait 15 with type STAY gives false, while
 * page_wait 15 with any other type gives true.
 */
fun getStandbyCondition(pageInfo: PageInfoItem): Boolean {
    return !(pageInfo.page_wait == 0 || pageInfo.page_type == "STAY" || pageInfo.page_type == "RECOGNITION")
}
