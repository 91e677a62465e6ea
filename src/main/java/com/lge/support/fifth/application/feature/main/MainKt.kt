/*
 * Renders the main menu page. Main reads the shared view model from a composition local and
 * collects its store state and robot type, both lifecycle-aware. It then passes the language and a
 * navigation callback down to MainContent. MainContent lays out a QR box above a two-by-two grid
 * of InfoBox cards. A click on any card sends an Event.Navigate for one fixed route back through
 * the view model. Preview draws the same content over the page background so the layout can be
 * checked in the IDE.
 */
package com.lge.support.fifth.application.feature.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.QrAreaDocent as QrBox
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.effect.MainTTSEffect
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.hdp

@Composable
fun Main() {
    val sharedViewModel = LocalSharedViewModel.current
    val state by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val robotType by sharedViewModel.robotType.collectAsStateWithLifecycle()
    // Chooses the query text carried by the chatbot break event. Only Robot1 gets the first label,
    // and every other robot type falls to the second.
    val typeText = if(robotType == RobotType.Robot1) "기증2실 유물" else "기증4실 유물"
    // typeText is captured when Main composes. Because robotType is collected state, a change
    // recomposes Main and rebuilds this lambda with the new label.
    val onClickButton: () -> Unit = {
        sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(typeText))
    }

    // Keyed on Unit, so the page log is sent once when Main enters composition, not again when
    // state or robotType changes.
    LaunchedEffect(Unit) {
        sharedViewModel.trySendPageLog()
    }

    MainTTSEffect()

    sharedViewModel.updatePageInfo(NavRoute.Main.route)

    // main_1 is the background drawable handed to the page template, and the content lambda is
    // placed inside it.
    BasePageTemplate(R.drawable.main_1) {
        // Navigation is not done here. The chosen route is wrapped in Event.Navigate and passed to
        // the view model's receiveEvent.
        MainContent(onClickButton, robotType, state.language, navigate = { route ->
            sharedViewModel.receiveEvent(Event.Navigate(route))
        })
    }
}

@Composable
private fun MainContent(onClick: () -> Unit, robotType: RobotType, language : String, navigate : (NavRoute) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QrBox()

        Column(
            verticalArrangement = Arrangement.spacedBy(24.hdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each row holds two cards, and spacedBy puts 24 hdp between cards and between rows.
            // With the default card width, a row spans 468 + 24 + 468 = 960 hdp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.hdp),
                verticalAlignment = Alignment.Top,
            ) {
                InfoBox(
                    title = stringResource(R.string.main_b1),
                    imageRes = R.drawable.main_icon_1,
                    language = language,
                    onClick = { navigate(NavRoute.Exhibit) }
                )
                InfoBox(
                    title = stringResource(R.string.main_b2),
                    imageRes = R.drawable.main_icon_2,
                    language = language,
                    onClick = { navigate(NavRoute.View) }
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.hdp),
                verticalAlignment = Alignment.Top,
            ) {
                InfoBox(
                    title = stringResource(R.string.main_b3),
                    imageRes = R.drawable.main_icon_3,
                    language = language,
                    onClick = { navigate(NavRoute.Try) }
                )
                InfoBox(
                    title = stringResource(R.string.main_b4),
                    imageRes = R.drawable.main_icon_4,
                    language = language,
                    onClick = { navigate(NavRoute.Place) }
                )
            }
        }
    }
}

/**
 * The defaults give a 468 by 480 card. imageRes has no default, so every caller must supply an
 * icon.
 */
@Composable
fun InfoBox(
    width: Int = 468,
    height: Int = 480,
    title: String = "테스트",
    imageRes: Int,
    language: String = "ko",
    isEnabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .size(width.hdp, height.hdp)
            .clip(RoundedCornerShape(24.hdp))
            .background(
                color = Color.White.copy(alpha = 0.9f)
            )
            .alpha(if (isEnabled) 1f else 0.2f)
            .soundClickable(isEnabled) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.hdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier.size(320.hdp)
            )
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = typoMain(if(language == "en") 44 else 48),
            )
        }
    }
}

@CLOiPreviews
@Composable
private fun Preview() {
    // TopStart stacks the column over the top-left corner of the full background image.
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.main_1),
            contentDescription = null,
        )
        Column(
            modifier = Modifier
                .padding(top = 469.hdp)
        ) {
            MainContent(onClick = {}, robotType = RobotType.Robot1, language = "en", navigate = { _ -> {}})
        }
    }
}
