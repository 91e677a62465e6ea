/*
 * Builds a menu screen of a QR box and three tappable info boxes, each sending a navigation event
 * to the shared view model. View reads the current language from the shared store and wraps
 * ViewContent in the page template. ViewContent is stateless: it only takes the language and a
 * navigate callback, so the preview can render it with fixed inputs and no view model.
 */
package com.lge.support.fifth.application.feature.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.QrAreaDocent as QrBox
import com.lge.support.fifth.application.feature.main.InfoBox
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.hdp

@Composable
fun View() {
    val sharedVm = LocalSharedViewModel.current
    // Collecting with lifecycle awareness stops collection while the screen is not at least
    // started, and a language change in the store recomposes the content with the new value.
    val state by sharedVm.store.stateFlow.collectAsStateWithLifecycle()

    BasePageTemplate(
        backgroundImg = R.drawable.view_background,
    ) {
        ViewContent(
            language = state.language,
            navigate = { route ->
                sharedVm.receiveEvent(Event.Navigate(route))
            }
        )
    }
}

@Composable
fun ViewContent(
    language: String,
    navigate: (NavRoute) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        QrBox()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(24.hdp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The first row holds one full-width box, so its width is fixed at 960 whatever
                // the language.
                InfoBox(
                    width = 960,
                    text = stringResource(id = R.string.view_b1),
                    backgroundImage = R.drawable.view_icon_1,
                    language = language,

                    onClick = {navigate(NavRoute.ViewAi)}
                )

            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.hdp),
                verticalAlignment = Alignment.Top
            ) {
                // The check is an exact string match, so any value other than "ko", such as "en",
                // leaves out the video box and its ViewVideo route entirely.
                if (language == "ko") {
                    InfoBox(
                        text = stringResource(id = R.string.view_b2),
                        backgroundImage = R.drawable.view_icon_2,
                        language = language,
                        onClick = {navigate(NavRoute.ViewVideo)}
                    )
                }
                // In the Korean case the row is the video box plus this 468-wide box, with 24
                // spacing between them.
                InfoBox(
                    // Shares the row with the video box only for Korean
                    width = if (language == "ko") 468 else 960,
                    text = stringResource(id = R.string.view_b3),
                    backgroundImage = R.drawable.view_icon_3,
                    language = language,
                    onClick = {navigate(NavRoute.ViewHistoryMonthly)}
                )
            }
        }
    }
}

/**
 * Draws the background image and a 160 top padding by hand instead of using the page template, and
 * passes "ko" so all three boxes show; taps do nothing.
 */
@CLOiPreviews
@Composable
fun PreviewView() {
    Box(
        modifier = Modifier,
    ) {
        Image(
            painter = painterResource(id = R.drawable.view_background),
            contentDescription = null
        )
        Box(
            modifier = Modifier.padding(top = 160.hdp)
        ) {
            ViewContent(
                language = "ko",
                navigate = { }
            )
        }
    }
}
