/*
 * Builds the app's main menu screen. Main reads the shared view model, starts the main-page speech
 * effect, records the current route and draws MainContent over a background image. MainContent
 * shows five menu tiles in two centered rows, three above and two below. It reports the tapped
 * tile's route through its updatePage callback, which Main turns into a navigation event on the
 * model. Each tile's click action is wrapped with withSound using the local context.
 */
package com.lge.support.fifth.application.ui.page.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.MenuVertical
import com.lge.support.fifth.application.ui.effect.MainTTSEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp

@Composable
fun Main() {
    val model = LocalMainViewModel.current
    MainTTSEffect()
    // This call sits directly in the composable body rather than inside an effect, so it runs
    // again on every recomposition of Main.
    model.updatePageInfo(NavRoute.Main.route)
    BasePageTemplate(R.drawable.main_background) {
        // MainContent only knows routes; this lambda wraps each chosen route in Event.Navigate so
        // that navigation goes through the model's event handling.
        MainContent { route ->
            model.receiveEvent(Event.Navigate(route))
        }
    }
}

@Composable
fun MainContent(updatePage: (NavRoute) -> Unit) {
    // The context is read once here and passed to each withSound wrapper below.
    val context = LocalContext.current
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(R.dimen.dp32), top = 55.hdp, end = dimensionResource(R.dimen.dp32)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This row has no width modifier, so it is centered by the Column's CenterHorizontally
            // alignment.
            Row(
                horizontalArrangement = Arrangement.spacedBy(24.hdp),
                verticalAlignment = Alignment.Top
            ) {
                MenuVertical(
                    painterResource(R.drawable.main_1),
                    stringResource(R.string.main_b1),
                    actions = { updatePage(NavRoute.InfoSite) }.withSound(context)
                )
                MenuVertical(
                    painterResource(R.drawable.main_4),
                    stringResource(R.string.main_b4),
                    actions = { updatePage(NavRoute.DocentChoice) }.withSound(context)
                )
                MenuVertical(
                    painterResource(R.drawable.main_5),
                    stringResource(R.string.main_b5),
                    actions = { updatePage(NavRoute.DocentInteractive) }.withSound(context)
                )
            }

            Spacer(modifier = Modifier.size(34.hdp))
            // This row fills the width and centers its two tiles through the spacedBy alignment,
            // which lines it up with the centered row above.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.hdp, alignment = Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                MenuVertical(
                    painterResource(R.drawable.main_2),
                    stringResource(R.string.main_b2),
                    actions = { updatePage(NavRoute.InfoJeju) }.withSound(context)
                )
                MenuVertical(
                    painterResource(R.drawable.main_3),
                    stringResource(R.string.main_b3),
                    actions = { updatePage(NavRoute.Collection) }.withSound(context)
                )
            }
        }

    }
}

@CLOiPreviews
@Composable
private fun PreviewTest() {
    // With an empty callback, tapping a tile in the preview navigates nowhere.
    MainContent({})
}
