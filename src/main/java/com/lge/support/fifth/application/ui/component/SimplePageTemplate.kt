/*
 * Provides a full-screen page frame that draws an optional background image, the caller's content
 * and a SubTitle overlay, and sends the app to standby after a period without touches. Each
 * pointer event writes a timestamp into touchTime. Because touchTime is a key of the
 * LaunchedEffect, a touch cancels the pending delay and starts a new one. Changes to the store's
 * pageInfo or the caller's latestTouchedTime restart it the same way.
 */
package com.lge.support.fifth.application.ui.component

import android.os.SystemClock
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.util.LocalMainViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun SimplePageTemplate(
    @DrawableRes backgroundImg: Int = 0,
    backgroundColor: Color = Color(0xFFF3F4F4),
    imageHeight: Dp = 960.dp,
    latestTouchedTime: Int = 0,
    content: @Composable () -> Unit
) {
    // The view model comes from a composition local, so this template must sit under a provider of
    // LocalMainViewModel.
    val mainViewModel = LocalMainViewModel.current
    val state by mainViewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Its number is never used as a time, only as an effect key, so any new value restarts the
    // timeout.
    val touchTime = remember { mutableIntStateOf(0) }
    // Restarts the standby timeout whenever the page is touched or the page info changes
    LaunchedEffect(touchTime.intValue, state.pageInfo, latestTouchedTime) {
        // When getStandbyCondition is false for the current pageInfo, no timer runs until a key
        // change checks it again.
        if (!getStandbyCondition(state.pageInfo)) {
            return@LaunchedEffect
        }

        Timber.i("pagewait timeout ${state.pageInfo.page_wait.toLong()} navto standby")
        // page_wait is taken as seconds, so 30 waits 30 seconds; the effect cancelling this delay
        // on a key change is what resets the timer.
        delay(state.pageInfo.page_wait.toDuration(DurationUnit.SECONDS))
        mainViewModel.receiveEvent(
            Event.Navigate(
                NavRoute.Standby,
                NavRoute.Main
            )
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    while (true) {
                        // The Final pass sees each event after the children have handled it, so
                        // touches inside content still reset the timer.
                        awaitPointerEvent(pass = PointerEventPass.Final)
                        touchTime.intValue =
                            SystemClock.elapsedRealtime().toInt() // 터치 시간 갱신
                    }
                }
            }
    ) {
        // The default resource id 0 means no background image is drawn.
        if (backgroundImg != 0) {
            Image(
                painter = painterResource(id = backgroundImg),
                contentDescription = "nm main background",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .height(imageHeight),
                contentScale = ContentScale.FillBounds,
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                content()
                // SubTitle is placed after content in the same Box, so it is drawn on top of it.
                SubTitle()
            }

        }
    }
}
