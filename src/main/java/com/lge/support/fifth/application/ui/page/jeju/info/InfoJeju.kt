/*
 * Builds the Jeju information page: a background image with a row of three equal-width menu
 * buttons, each sending a chatbot query through the shared main view model. InfoJeju reads the
 * view model from the LocalMainViewModel composition local. Each button first clears the detail
 * id, then posts a ChatbotBreakQueryEvent carrying a fixed query string. InfoJejuPreview repeats
 * the layout over a plain Image with no-op clicks, so it renders without a view model.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.MenuButton
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp

/**
 * Takes no parameters, so everything it shows or sends comes from resources and the view model.
 */
@Composable
fun InfoJeju() {
    // Read once per composition and captured by all three onClick lambdas below.
    val viewModel = LocalMainViewModel.current
    // BasePageTemplate receives the background drawable, and the Row below is passed as its
    // content.
    BasePageTemplate(R.drawable.info_jeju_1) {
        // Padding is 52.hdp horizontal and 90.hdp vertical. With spacedBy(24.hdp) and weight(1f)
        // on each button, each one gets a third of the width left after the two 24.hdp gaps.
        Row(
            modifier = Modifier.padding(52.hdp, 90.hdp),
            horizontalArrangement = Arrangement.spacedBy(24.hdp),
            verticalAlignment = Alignment.Top,
        ) {
            // The click clears the detail id before posting the tourist-attraction recommendation
            // query, so the two calls always run in that order.
            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(R.drawable.info_jeju_2),
                text = stringResource(R.string.info_jeju_b1),
                contentPadding = PaddingValues(16.hdp, 78.hdp),
                onClick = {
                    viewModel.setDetailId("")
                    viewModel.receiveEvent(
                        Event.ChatbotBreakQueryEvent("관광지 추천")
                    )
                }
            )
            // Same two-step click with the cultural-institution query; only the image, label and
            // query string differ from the first button.
            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(R.drawable.info_jeju_3),
                text = stringResource(R.string.info_jeju_b2),
                contentPadding = PaddingValues(16.hdp, 78.hdp),
                onClick = {
                    viewModel.setDetailId("")
                    viewModel.receiveEvent(
                        Event.ChatbotBreakQueryEvent("문화기관")
                    )
                }
            )
            // Same pattern again, this time with the festival-information query.
            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(R.drawable.info_jeju_4),
                text = stringResource(R.string.info_jeju_b3),
                contentPadding = PaddingValues(16.hdp, 78.hdp),
                onClick = {
                    viewModel.setDetailId("")
                    viewModel.receiveEvent(
                        Event.ChatbotBreakQueryEvent("축제 정보")
                    )
                }
            )
        }
    }
}

/**
 * Skips BasePageTemplate and the view model and draws the background image directly.
 */
@CLOiPreviews
@Composable
fun InfoJejuPreview() {
    // TopStart alignment places the Row over the top-left corner of the background image.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(painterResource(R.drawable.info_jeju_1), contentDescription = null)
        // Horizontal padding here is 60.hdp, not the 52.hdp used in InfoJeju, so preview button
        // widths differ slightly from the real page.
        Row(
            modifier = Modifier.padding(60.hdp, 90.hdp),
            horizontalArrangement = Arrangement.spacedBy(24.hdp),
            verticalAlignment = Alignment.Top,
        ) {
            // Empty click handlers mean the preview needs no view model or events.
            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(R.drawable.info_jeju_2),
                text = stringResource(R.string.info_jeju_b1),
                contentPadding = PaddingValues(16.hdp, 78.hdp),
                onClick = {}
            )
            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(R.drawable.info_jeju_3),
                text = stringResource(R.string.info_jeju_b2),
                contentPadding = PaddingValues(16.hdp, 78.hdp),
                onClick = {}
            )
            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(R.drawable.info_jeju_4),
                text = stringResource(R.string.info_jeju_b3),
                contentPadding = PaddingValues(16.hdp, 78.hdp),
                onClick = {}
            )
        }
    }
}
