/*
 * Draws the intro screen, a full-screen tappable area over a background image with HistoryMonthly
 * near the top. A tap sends a clear-navigation event to the shared view model. The preview draws
 * the same content without a view model.
 */
package com.lge.support.fifth.application.feature.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

import unnamed.hdp

@Composable
fun Intro() {
    // Read from the composition local, so a shared view model must be provided above this
    // composable.
    val model = localSharedViewModel.current
    SimplePageTemplate(backgroundImg = R.drawable.intro_background) {
        IntroContent(
            onClick = {
                model.receiveEvent(Event.NavigateClear)
            }
        )
    }
}

@Composable
fun IntroContent(onClick: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable { onClick() }
            .padding(top = 335.hdp),
        contentAlignment = Alignment.TopCenter
    ) {
        HistoryMonthly()
    }
}

@CLOiPreviews
@Composable
fun PreviewIntro() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The background is drawn directly here rather than through SimplePageTemplate.
        Image(
            painter = painterResource(id = R.drawable.intro_background),
            contentDescription = null
        )
        // Uses the default no-op onClick, so taps do nothing in the preview.
        IntroContent()
    }
}
