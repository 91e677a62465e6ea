/*
 * Shows the tour menu page: Tour gets the shared view model from the composition local and wraps
 * TourContent in BasePageTemplate with the tour_1 drawable. It passes a navigate callback that
 * sends each route to the shared model as an Event.Navigate. TourContent lays out two equal image
 * menu buttons in a row and gets navigation only as a parameter, so the preview can show it
 * without a shared model.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.MenuButton
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.hdp

@Composable
fun Tour() {
    val sharedModel = LocalSharedViewModel.current

    BasePageTemplate(R.drawable.tour_1) {
        TourContent(navigate = { sharedModel.receiveEvent(Event.Navigate(it)) })
    }
}

@Composable
private fun TourContent(navigate: (NavRoute) -> Unit) {
    // Across the row, 60 + 468 + 24 + 468 + 60 adds up to 1080 hdp for the padding, both buttons
    // and the gap.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(24.hdp),
        modifier = Modifier.padding(
            start = 60.hdp,
            top = 140.hdp,
            end = 60.hdp
        )
    ) {
        MenuButton(
            painter = painterResource(R.drawable.tour_2),
            text = stringResource(R.string.temp),
            modifier = Modifier.size(468.hdp, 450.hdp)
        ) { }

        MenuButton(
            painter = painterResource(R.drawable.tour_3),
            text = stringResource(R.string.temp),
            modifier = Modifier.size(468.hdp, 450.hdp)
        ) { }
    }
}

/**
 * Renders only the content, without BasePageTemplate or the shared model.
 */
@CLOiPreviews
@Composable
private fun TourPreview() {
    TourContent(navigate = {})
}
