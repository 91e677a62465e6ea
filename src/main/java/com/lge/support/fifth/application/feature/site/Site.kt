/*
 * Draws a page of two image menu buttons over a background and sends navigation requests to the
 * shared view model as events. Site takes the view model from a composition local and gives
 * SiteContent a callback that wraps each route in Event.Navigate. SiteContent never touches the
 * view model itself, so the preview can render it with a no-op lambda.
 */
package com.lge.support.fifth.application.feature.site

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import com.lge.support.fifth.application.util.localSharedViewModel

import unnamed.hdp

@Composable
fun Site() {
    val viewModel = localSharedViewModel.current

    BasePageTemplate(backgroundImg = R.drawable.site_3) {
        // Routes reach the view model through receiveEvent as Event.Navigate, not through a direct
        // navigation call.
        SiteContent(
            navigate = { route: NavRoute ->
                viewModel.receiveEvent(Event.Navigate(route))
            },
        )
    }
}

@Composable
private fun SiteContent(navigate: (route: NavRoute) -> Unit) {
    // The row fills the page minus 60 horizontal and 140 vertical padding, with buttons 24 apart
    // and aligned to the top.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.hdp, vertical = 140.hdp),
        horizontalArrangement = Arrangement.spacedBy(24.hdp),
        verticalAlignment = Alignment.Top,
    ) {
        // Both buttons share the fixed 468 by 450 size and the same text, so only their images
        // differ.
        MenuButton(
            modifier = Modifier.size(468.hdp, 450.hdp),
            painter = painterResource(R.drawable.site_1),
            text = stringResource(R.string.temp),
            onClick = {

            },
        )

        MenuButton(
            modifier = Modifier.size(468.hdp, 450.hdp),
            painter = painterResource(R.drawable.site_2),
            text = stringResource(R.string.temp),
            onClick = {

            },
        )
    }
}

@CLOiPreviews
@Composable
private fun SiteContentPreview() {
    // The empty lambda lets the preview render without a view model.
    SiteContent({})
}
