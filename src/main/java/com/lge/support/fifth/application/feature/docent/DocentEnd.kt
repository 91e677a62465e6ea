/*
 * Builds the screen shown when a docent ends, with four actions: replay the same docent, pick
 * another one, open chat, or go back to main. DocentEnd reads the finished docent's id and type
 * from DocentViewModel once. It builds the four click handlers and passes them into the stateless
 * DocentEndLayout, which is also what the preview renders. Every handler acts by sending an Event
 * to the shared view model rather than navigating itself. Replay also selects a scenario on
 * DocentViewModel before it sends its move event. DocentEndButton draws each of the four identical
 * rounded tiles.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.DocentScenarioList
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.QrAreaDocent
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import timber.log.Timber

import unnamed.getHdp

@Composable
fun DocentEnd() {
    val context = LocalContext.current
    val sharedViewModel = LocalSharedViewModel.current
    val viewModel: DocentViewModel = hiltViewModel()
    // The id is read once, on first composition, inside remember, so all handlers below use that
    // snapshot even if nowPlayingDocentInfo changes while this screen stays composed.
    val docentId by remember { mutableStateOf(viewModel.nowPlayingDocentInfo.value.docentId) }
    // The type is captured the same way, so replay always picks its scenario from the type the
    // screen first saw.
    val docentType by remember { mutableStateOf(viewModel.docentType.value) }

    StandbyEffect(NavRoute.DocentStandby.route)
    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is drawn first so DocentEndLayout sits on top of it, and FillBounds
        // stretches it to the Box regardless of its aspect ratio.
        Image(
            painter = painterResource(R.drawable.exhibit_room_background),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        DocentEndLayout(
            onClickReplay = withSound({
                sharedViewModel.stopSpeak()
                // Total1 and Total2 map to fixed scenarios, and Default looks the scenario up by
                // docentId. Any other type falls back to docentTotal1.
                val scenario = when (docentType) {
                    DocentType.Total1 -> {
                        DocentScenarioList.docentTotal1
                    }
                    DocentType.Total2 -> {
                        DocentScenarioList.docentTotal2
                    }
                    DocentType.Default -> {
                        // A map lookup returns null when docentId has no entry, which is the only
                        // way scenario can be null here.
                        DocentScenarioList.individual_docent_map[docentId]
                    }
                    else -> {
                        DocentScenarioList.docentTotal1
                    }
                }

                Timber.i("선택된 도슨트: $scenario")
                // A null scenario skips selection, but the DocentMove event below is still sent
                // with the same docentId.
                if (scenario != null) {
                    viewModel.selectDocentScenario(scenario)
                }
                // The boolean is true only when the drive mode is MOVING; every other mode sends
                // false.
                if (viewModel.driveMode.value == DocentDriveMode.MOVING) {
                    sharedViewModel.receiveEvent(
                        Event.DocentMove(docentId, true),
                    )
                } else {
                    sharedViewModel.receiveEvent(
                        Event.DocentMove(docentId, false),
                    )
                }
            }, context),

            onClickAnother = withSound({
                // A non-numeric id, such as an empty string, becomes 0 and so takes the first
                // branch below.
                val docentNumber = docentId.toIntOrNull() ?: 0
                Timber.i("docentNumber: $docentNumber")
                sharedViewModel.stopSpeak()

                // Ids 0 through 7 go to ExhibitDocent2f, while all others go to ExhibitDocent3f.
                // For example, "5" gives 2f, while "12" and "-1" give 3f.
                val route = if (docentNumber >= 0 && docentNumber < 8) {
                    NavRoute.ExhibitDocent2f
                } else {
                    NavRoute.ExhibitDocent3f
                }
                // popUpTo Main trims the back stack to Main, so pressing back from the exhibit
                // list returns to Main and not to this screen.
                sharedViewModel.receiveEvent(
                    Event.Navigate(
                        destination = route,
                        popUpTo = NavRoute.Main
                    )
                )
            }, context),
            onClickChat = withSound({
                Timber.i("[docent-end] docent-id: $docentId")
                // Chat is opened with the same back-stack trim as the handler above; docentId is
                // only logged.
                sharedViewModel.receiveEvent(
                    Event.Navigate(
                        destination = NavRoute.Chat,
                        popUpTo = NavRoute.Main
                    )
                )
            }, context),
            onClickMain = withSound({
                // No popUpTo is given here, unlike the other three navigation events.
                sharedViewModel.receiveEvent(
                    Event.Navigate(
                        destination = NavRoute.Main
                    )
                )
            }, context)
        )
    }
}

/**
 * Every callback defaults to a no-op so the preview can render the layout without a view model.
 */
@CLOiPreviews
@Composable
fun DocentEndLayout(
    onClickReplay: () -> Unit = { },
    onClickAnother: () -> Unit = { },
    onClickChat: () -> Unit = { },
    onClickMain: () -> Unit = {},
) {
    // The content is padded 48 from the top and 60 on each side, all in getHdp units like the
    // other sizes in this file.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.getHdp())
            .padding(horizontal = 60.getHdp()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            QrAreaDocent()
        }
        Spacer(modifier = Modifier.size(66.getHdp()))
        // The fixed height of 206 holds both texts, which are 90 and 108 high, or 198 in total.
        // SpaceBetween pushes the remaining 8 into the gap between them.
        Column(
            modifier = Modifier.height(206.getHdp()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.exhibit_docent_end_x2),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.getHdp()),
                textAlign = TextAlign.Center,
                style = typoHeading(72)
            )
            // Two string resources are joined with a newline into one Text, so both lines share
            // the 108-high box and the paragraph style.
            Text(
                text = stringResource(id = R.string.exhibit_docent_end_x3) + "\n" +
                        stringResource(id = R.string.exhibit_docent_end_x4),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(108.getHdp()),
                textAlign = TextAlign.Center,
                style = typoParagraph(36)
            )
        }
        Spacer(modifier = Modifier.size(5.getHdp()))
        Image(
            painter = painterResource(R.drawable.exhibit_docent_end_image_1),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(41.getHdp()))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.getHdp()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.exhibit_docent_end_x5),
                textAlign = TextAlign.Center,
                style = typoHeading(48)
            )
        }
        Spacer(modifier = Modifier.size(32.getHdp()))

        // Buttons

        Spacer(modifier = Modifier.size(20.getHdp()))
        // This column lays the buttons out as a 2 by 2 grid, with 16 between the rows and 16
        // between the buttons in each row.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.getHdp()),
            horizontalAlignment = Alignment.Start
        ) {
            // The top row holds replay and another, and the bottom row holds chat and main. The
            // callback wiring follows this order.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.getHdp()),
                verticalAlignment = Alignment.Top,
            ) {
                DocentEndButton(
                    painterResource(R.drawable.exhibit_docent_end_button_icon_1),
                    buttonText = stringResource(id = R.string.exhibit_docent_end_b1),
                    onClick = onClickReplay
                )
                DocentEndButton(
                    painterResource(R.drawable.exhibit_docent_end_button_icon_2),
                    buttonText = stringResource(id = R.string.exhibit_docent_end_b2),
                    onClick = onClickAnother
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.getHdp()),
                verticalAlignment = Alignment.Top
            ) {
                DocentEndButton(
                    painterResource(R.drawable.exhibit_docent_end_button_icon_3),
                    buttonText = stringResource(id = R.string.exhibit_docent_end_b3),
                    onClick = onClickChat
                )
                DocentEndButton(
                    painterResource(R.drawable.exhibit_docent_end_button_icon_4),
                    buttonText = stringResource(id = R.string.exhibit_docent_end_b4),
                    onClick = onClickMain
                )
            }
        }
        Spacer(modifier = Modifier.size(17.getHdp()))
        Image(
            painter = painterResource(R.drawable.exhibit_docent_end_image_2),
            contentDescription = null,

            )
    }
}

@Composable
private fun DocentEndButton(iconImage: Painter, buttonText: String, onClick: () -> Unit = {}) {
    // The wrapper lambda is rebuilt only when onClick changes, so clickable receives the same
    // instance across recompositions with an unchanged callback.
    val ca = remember(onClick) { {
        onClick()
    }}
    // Modifier order matters here. Clip comes before background so the primary fill gets the
    // rounded corners. Clickable comes after clip so its touch indication stays inside the rounded
    // shape.
    val mo = Modifier.size(472.getHdp(), 238.getHdp())
        .clip(RoundedCornerShape(32.getHdp()))
        .background(primary)
        .clickable (onClick = ca)
    Box(
        modifier = mo,
        contentAlignment = Alignment.Center
    ) {
        // The fixed height of 138, combined with SpaceBetween, pins the 64-high icon to the top
        // and the label to the bottom, centred within the 472 by 238 tile.
        Column(
            modifier = Modifier.height(138.getHdp()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = iconImage,
                contentDescription = null,
                modifier = Modifier.size(64.getHdp())
            )
            // copy keeps the heading style at size 40 and changes only the colour to pureWhite, so
            // the label shows against the primary background.
            Text(
                text = buttonText,
                textAlign = TextAlign.Center,
                style = typoHeading(40).copy(
                    color = pureWhite
                )
            )
        }
    }
}
