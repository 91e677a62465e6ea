/*
 * Builds the monthly history page from a heading, the HistoryMonthly calendar with its weekday row
 * and, for some languages, a button pinned to the bottom-left. ViewHistoryMonthly is the stateful
 * entry point: it reads the language from the shared view model's store and turns a button tap
 * into a navigation event sent back to that model. ViewHistoryMonthlyContent only lays out what it
 * is given, so the preview can render it with its defaults.
 */
package com.lge.support.fifth.application.feature.view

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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.HistoryMonthly
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel

import unnamed.hdp
import unnamed.hsp

@Composable
fun ViewHistoryMonthly() {
    // The store state is collected with lifecycle awareness, so a language change recomposes the
    // page and can show or hide the timeline button.
    val model = localSharedViewModel.current
    val state = model.store.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    BasePageTemplate(backgroundImg = R.drawable.view_history_monthly_background) {
        ViewHistoryMonthlyContent(
            onClickHistoryTimeLineButton = withSound(
                {
                    // Navigation does not happen here: the event names both the timeline target
                    // and this page as origin, and receiveEvent decides what to do with it.
                    model.receiveEvent(
                        Event.Navigate(
                            to = NavRoute.ViewHistoryTimeline,
                            from = NavRoute.ViewHistoryMonthly,
                        ),
                    )
                },
                context,
            ),
            language = state.value.language,
        )
    }
}

/**
 * The defaults let callers without a view model render the page; with "ko" the button is shown and
 * a tap does nothing.
 */
@Composable
fun ViewHistoryMonthlyContent(
    onClickHistoryTimeLineButton: () -> Unit = {},
    language: String = "ko",
) {
    // The column and the button box both fill this Box, so the button layer is drawn over the
    // calendar rather than pushing it aside.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.size(48.hdp))
            // The heading is held to one line with 60 of horizontal padding on each side, and the
            // fontSize passed matches typoHeading(56).
            AutoSizeText(
                text = stringResource(R.string.view_history_monthly_x1),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 60.hdp),
                style =
                    typoHeading(56).copy(
                        color = textWhite,
                    ),
                fontSize = 56.hsp,
                contentAlignment = Alignment.Center,
                maxLines = 1,
            )
            Spacer(Modifier.size(57.hdp))
            HistoryMonthly(
                withWeekDayRow = true,
            )
        }
        // The timeline button is only offered for Korean and English
        if (language in listOf("ko", "en")) {
            // The wrapper fills the whole page and pads its bottom by 76, so the button sits 76
            // above the bottom edge, flush against the left.
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(bottom = 76.hdp),
                contentAlignment = Alignment.BottomStart,
            ) {
                HistoryTimeLineButton(onClickHistoryTimeLineButton)
            }
        }
    }
}

@Composable
fun HistoryTimeLineButton(onClick: () -> Unit) {
    // clip comes before clickable and background, so both the white fill and the touch area follow
    // the shape. Only the end corners are rounded, and RoundedCornerShape caps a radius at half
    // the smaller side, so 9999 becomes 33 at a height of 66 and gives a fully round right end.
    Row(
        modifier =
            Modifier
                .clip(
                    RoundedCornerShape(
                        topEnd = 9999.hdp,
                        bottomEnd = 9999.hdp,
                    ),
                ).clickable { onClick() }
                .background(pureWhite)
                .height(66.hdp)
                .widthIn(max = 800.hdp)
                .padding(horizontal = 24.hdp),
        horizontalArrangement = Arrangement.spacedBy(18.hdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Long translations stay on one line, and widthIn caps the whole button at 800.
        AutoSizeText(
            text = stringResource(R.string.view_history_monthly_b1),
            modifier = Modifier.align(Alignment.CenterVertically),
            style =
                typoHeading(32).copy(
                    color = pureBlack,
                ),
            fontSize = 32.hsp,
            maxLines = 1,
        )
        // The arrow is decorative, so it has no content description, and it is tinted to match the
        // black label.
        Image(
            painterResource(R.drawable.ic_right_arrow),
            null,
            colorFilter = ColorFilter.tint(pureBlack),
        )
    }
}

/**
 * The preview draws the background image and offsets the content by 160 from the top.
 */
@CLOiPreviews
@Composable
fun PreviewViewHistoryMonthly() {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painterResource(R.drawable.view_history_monthly_background),
            null,
        )
        Box(
            modifier = Modifier.padding(top = 160.hdp),
            contentAlignment = Alignment.TopStart,
        ) {
            ViewHistoryMonthlyContent()
        }
    }
}
