/*
 * Shows the docent arrival screen: a background image, a heading and two equal-width buttons.
 * MoveDocentArrive reads the current move target POI from the main view model and builds both
 * button callbacks. Content only lays out the UI and calls whatever callbacks it is given, so the
 * preview can pass empty lambdas. The first button takes a docent ID from the POI name, stores it
 * with setDocentId, then sends a navigation event. The second button sends a clear-navigation
 * event.
 */
package com.lge.support.fifth.application.ui.page.jeju.move

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.theme.Background3
import com.lge.support.fifth.application.ui.component.theme.Primary
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.getContextOrNull
import unnamed.hdp

/**
 * Row-scoped label using the first button's string at heading size 40 in white; the buttons in
 * Content build their own labels instead.
 */
val btns: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.move_docent_arrive_b1),
        color = textWhite,
        textAlign = TextAlign.Center,
        style = typoHeading(40),
    )
}

/**
 * Same as btns but with the second button's string and no explicit color, so the text falls back
 * to the surrounding content color.
 */
val btns1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.move_docent_arrive_b2),
        textAlign = TextAlign.Center,
        style = typoHeading(40),
    )
}

/**
 *   도슨트 위치 도착 화면
 */
@Composable
fun MoveDocentArrive() {
    val viewModel = LocalMainViewModel.current
    // Collected with the lifecycle, so goToDocent reads the POI value current at click time rather
    // than one captured when the screen opened.
    val locInfo by viewModel.moveActionPoi.collectAsStateWithLifecycle()
    // Called on every composition of this screen with the standby route; its behaviour lives in
    // StandbyEffect.
    StandbyEffect(route = NavRoute.MoveStandby.route)

    // Only this function touches the view model; the lambdas close over viewModel and the locInfo
    // delegate.
    Content(
        goToDocent = {
            // POI 이름의 "_" 뒤 부분이 도슨트 ID
            val id = locInfo.poi.split("_").getOrNull(1) ?: return@Content
            viewModel.setDocentId(id)

            viewModel.receiveEvent(
                Event.Navigate(NavRoute.DocentPlay, NavRoute.Main)
            )
        },
        goToMain = {
            viewModel.receiveEvent(Event.NavigateClear)
        }
    )

}

/**
 * Stateless layout that takes both actions as plain callbacks.
 */
@Composable
private fun Content(
    goToDocent: () -> Unit,
    goToMain: () -> Unit,
) {
    // Box stacks children in order, so the image is drawn first and the column sits on top of it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Image(
            painter = painterResource(R.drawable.move_docent_arrive_1),
            contentDescription = null,
        )

        // The 120.hdp vertical padding pushes the heading down from the top edge, and
        // Arrangement.Top keeps the heading, spacer and button row packed together.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.hdp, vertical = 120.hdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.move_docent_arrive_x1),
                style = typoHeading(72),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(87.hdp))

            // Each button has weight 1f, so after the 32.hdp gap and the 30.hdp side padding the
            // row width is split evenly, and fillMaxHeight makes both 120.hdp tall.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = 30.hdp,
                    )
                    .height(120.hdp),
                horizontalArrangement = Arrangement.spacedBy(32.hdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // withSound wraps the callback with a context that may be null; the sound handling
                // is done inside withSound.
                Button(
                    onClick = goToDocent.withSound(getContextOrNull()),
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    colors = ButtonDefaults.buttonColors(containerColor = Primary),
                    contentPadding = PaddingValues(horizontal = 16.hdp),
                ) {
                    Text(
                        text = stringResource(R.string.move_docent_arrive_b1),
                        style = typoHeading(56),
                        textAlign = TextAlign.Center
                    )
                }

                // Uses the Background3 container color so this button is set apart from the
                // Primary one beside it.
                Button(
                    onClick = goToMain.withSound(getContextOrNull()),
                    modifier = Modifier.weight(1f).fillMaxHeight(),
                    colors = ButtonDefaults.buttonColors(containerColor = Background3),
                    contentPadding = PaddingValues(horizontal = 16.hdp),
                ) {
                    Text(
                        text = stringResource(R.string.move_docent_arrive_b2),
                        style = typoHeading(56),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun MoveArrivePreview() {
    // Empty callbacks let the layout render without a view model.
    Content({}, {})
}
