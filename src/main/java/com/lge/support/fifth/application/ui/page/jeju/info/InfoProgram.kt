/*
 * Shows a page of four program cards over a background image and turns a tap on any card into a
 * navigation event. InfoProgram reads the current language from the main view model's store and
 * passes it to Content. It then maps the string key that Content reports back to one of four
 * NavRoute destinations through receiveEvent. Content lays out a heading, intro text that depends
 * on the language, and a two-column grid of ProgramButton cards, each of which only renders its
 * inputs and forwards clicks. The key strings are the only link between the buttons and the
 * routes, so both sides must change together.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp

@Composable
fun InfoProgram() {
    // The view model comes from a composition local, so InfoProgram must be composed under a
    // provider that sets LocalMainViewModel.
    val model = LocalMainViewModel.current
    // Collecting with lifecycle awareness stops updates while the screen is below the started
    // state; any change to the store's state recomposes the page, so a language switch updates the
    // texts at once.
    val systemState by model.store.stateFlow.collectAsStateWithLifecycle()

    BasePageTemplate(
        backgroundImg = R.drawable.info_program_1,
    ) {
        // The lambda receives the key sent by a card; a key not listed in the when below is
        // ignored without error.
        Content(systemState.language) {
            // Each key maps to exactly one route: for example, a tap on the third card sends
            // "info-program_b3" and navigates to InfoProgram3.
            when (it) {
                "info-program_b1" -> {
                    model.receiveEvent(Event.Navigate(NavRoute.InfoProgram1))
                }

                "info-program_b2" -> {
                    model.receiveEvent(Event.Navigate(NavRoute.InfoProgram2))
                }

                "info-program_b3" -> {
                    model.receiveEvent(Event.Navigate(NavRoute.InfoProgram3))
                }

                "info-program_b4" -> {
                    model.receiveEvent(Event.Navigate(NavRoute.InfoProgram4))
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Content(
    language: String,
    onButtonClicked: (String) -> Unit,
) {
    // The padding sets no bottom value, so only the template's own layout limits how far the
    // content reaches toward the bottom edge.
    Column(
        modifier = Modifier.padding(
            start = 60.hdp,
            top = 72.hdp,
            end = 60.hdp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The drop shadow, half-transparent black offset 4 downward with blur 10, keeps the
        // heading legible over the background image.
        Text(
            text = stringResource(R.string.info_program_x1),
            style = typoHeading(48).copy(
                shadow = Shadow(
                    color = Color.Black.copy(alpha = 0.5f),
                    offset = Offset(0f, 4f),
                    blurRadius = 10f,
                ),
            ),
        )
        Spacer(modifier = Modifier.height(122.hdp))
        // The second intro line appears only for "ko", while the third appears for both "ko" and
        // "en"; any other language shows neither, leaving the 122 and 24 spacers with no text
        // between them.
        if (language == "ko") {
            Text(
                text = stringResource(R.string.info_program_x2),
                style = typoParagraph(24),
            )
        }
        if (language == "ko" || language == "en") {
            Text(
                text = stringResource(R.string.info_program_x3),
                style = typoParagraph(24),
            )
        }
        Spacer(modifier = Modifier.height(24.hdp))
        // With at most two items per row, the four cards form a two-by-two grid with 40 spacing
        // both ways; a fifth card would start a third row.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(40.hdp),
            verticalArrangement = Arrangement.spacedBy(40.hdp),
            maxItemsInEachRow = 2,
        ) {
            ProgramButton(
                title = stringResource(R.string.info_program_x4),
                image = painterResource(R.drawable.info_program_2),
                description = stringResource(R.string.info_program_x6),
                onClick = remember(onButtonClicked) { { onButtonClicked("info-program_b1") } },
            )
            ProgramButton(
                title = stringResource(R.string.info_program_x7),
                image = painterResource(R.drawable.info_program_3),
                description = stringResource(R.string.info_program_x8),
                onClick = remember(onButtonClicked) { { onButtonClicked("info-program_b2") } },
            )
            ProgramButton(
                title = stringResource(R.string.info_program_x9),
                image = painterResource(R.drawable.info_program_4),
                description = stringResource(R.string.info_program_x10),
                onClick = remember(onButtonClicked) { { onButtonClicked("info-program_b3") } },
            )
            ProgramButton(
                title = stringResource(R.string.info_program_x11),
                image = painterResource(R.drawable.info_program_5),
                description = stringResource(R.string.info_program_x6),
                onClick = remember(onButtonClicked) { { onButtonClicked("info-program_b4") } },
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ProgramButton(
    title: String,
    image: Painter,
    description: String,
    onClick: () -> Unit,
) {
    // Surface with onClick makes the whole fixed-size card the tap target; this click overload is
    // experimental in Material, hence the opt-in on the function.
    Surface(
        onClick = onClick,
        modifier = Modifier.size(460.hdp, 540.hdp),
        shape = RoundedCornerShape(24.hdp),
        color = background3,
    ) {
        Column(
            modifier = Modifier.padding(24.hdp),
            verticalArrangement = Arrangement.spacedBy(16.hdp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title gets a fixed height of 100 and wrapContentHeight centres the text
            // vertically within it, so one-line and two-line titles keep the image at the same
            // position on every card.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.hdp)
                    .wrapContentHeight(),
                style = typoHeading(40),
            )
            // The image has no content description, so accessibility services skip it and rely on
            // the title text.
            Image(painter = image, contentDescription = null)
            Column(
                verticalArrangement = Arrangement.spacedBy(8.hdp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Every card shows this same label above its own description, in the secondary
                // text colour.
                Text(
                    text = stringResource(R.string.info_program_x5),
                    style = typoLabel(24),
                    color = text2,
                )
                Text(
                    text = description,
                    style = typoLabel(32),
                )
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun InfoProgramPreview() {
    // The preview wraps Content in a full-size box painted with background1 instead of the page
    // template and passes "ko", so both intro lines show; the empty lambda makes taps do nothing.
    Box(
        modifier = Modifier
            .background(background1)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Content("ko") {}
    }
}
