/*
 * Draws the site-information page: a background image passed to BasePageTemplate, with a row of
 * three equal-width menu buttons. Each button hands a navigation event for its own route to the
 * shared main view model. The view model is read from a composition local rather than passed in,
 * so the page keeps no state of its own. A separate preview renders the same images and labels
 * without the view model, with click handlers that do nothing and a two-over-one layout.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.MenuButton
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp

@Composable
fun InfoSite() {
    // Read from the composition local at composition time, so the page acts on whichever
    // MainViewModel an enclosing provider supplies; the button lambdas below capture this
    // reference.
    val model: MainViewModel = LocalMainViewModel.current

    // info_site_1 is the full-page background, and the column below is drawn over it as the
    // template's content.
    BasePageTemplate(backgroundImg = R.drawable.info_site_1) {
        // The padding values are given in hdp, the same unit used for the button spacing and inner
        // padding.
        Column(
            modifier = Modifier
                .padding(vertical = 90.hdp, horizontal = 52.hdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 상단 메뉴 버튼
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(32.hdp),
                verticalAlignment = Alignment.Top
            ) {
                // With three weight(1f) buttons and spacedBy(32.hdp), the two gaps take 64 hdp,
                // and the remaining row width is split into three equal shares.
                MenuButton(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(id = R.drawable.info_site_2),
                    contentPadding = PaddingValues(horizontal = 16.hdp, vertical = 78.hdp),
                    text = stringResource(id = R.string.info_site_b1),
                    onClick = { model.receiveEvent(Event.Navigate(NavRoute.InfoTime)) }
                )

                // Only the route differs between the buttons, so adding a menu entry means another
                // MenuButton with its own drawable, string and NavRoute.
                MenuButton(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(id = R.drawable.info_site_3),
                    contentPadding = PaddingValues(horizontal = 16.hdp, vertical = 78.hdp),
                    text = stringResource(id = R.string.info_site_b2),
                    onClick = { model.receiveEvent(Event.Navigate(NavRoute.InfoFacility)) }
                )

                // The click lambda runs only on tap, not during composition, so recomposing the
                // page sends no navigation event.
                MenuButton(
                    modifier = Modifier.weight(1f),
                    painter = painterResource(id = R.drawable.info_site_4),
                    contentPadding = PaddingValues(horizontal = 16.hdp, vertical = 78.hdp),
                    text = stringResource(id = R.string.info_site_b3),
                    onClick = { model.receiveEvent(Event.Navigate(NavRoute.InfoProgram)) }
                )
            }
        }
    }
}

/**
 * Preview only: it does not read LocalMainViewModel, so it can render without a provided view
 * model.
 */
@Composable
@Preview
fun PreviewInfoSite() {
    // The image and the column are emitted one after another at the preview root, not inside
    // BasePageTemplate.
    Image(painter = painterResource(id = R.drawable.info_site_1), contentDescription = null)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 45.dp, horizontal = 52.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 상단 메뉴 버튼
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Padding here is vertical 28 hdp with no horizontal padding, unlike the 78 by 16 hdp
            // used on the real page.
            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(id = R.drawable.info_site_2),
                contentPadding = PaddingValues(vertical = 28.hdp),
                text = stringResource(id = R.string.info_site_b1),
                onClick = { }
            )

            // Two weighted buttons share the row width left after this 16 dp spacer, so each gets
            // half of the remainder.
            Spacer(Modifier.width(16.dp))

            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(id = R.drawable.info_site_3),
                contentPadding = PaddingValues(vertical = 28.hdp),
                text = stringResource(id = R.string.info_site_b2),
                onClick = { }
            )
        }

        Spacer(Modifier.height(16.dp))

        // 하단 메뉴 버튼
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // As the only weighted child in its row, this button takes the full row width.
            MenuButton(
                modifier = Modifier.weight(1f),
                painter = painterResource(id = R.drawable.info_site_4),
                contentPadding = PaddingValues(vertical = 28.hdp),
                text = stringResource(id = R.string.info_site_b3),
                onClick = { }
            )
        }
    }
}
