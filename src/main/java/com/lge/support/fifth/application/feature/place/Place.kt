/*
 * Shows a page with a QR box above two side-by-side info buttons, drawn over the place background.
 * Place reads the current language and robot type from the shared view model and gives
 * PlaceContent two callbacks. Each click becomes an Event.Navigate passed to model.receiveEvent,
 * so the routing itself is done by whatever handles those events. PlaceContent keeps no state and
 * only lays out what it is given, which lets the preview drive it with a fixed language and empty
 * callbacks.
 */
package com.lge.support.fifth.application.feature.place

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.QrAreaDocent as QrBox
import com.lge.support.fifth.application.feature.main.InfoBox
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.hdp

@Composable
fun Place() {
    val context = LocalContext.current
    val model = LocalSharedViewModel.current
    // Both flows are collected with lifecycle awareness, so the page recomposes when the store or
    // the robot type changes.
    val store by model.store.stateFlow.collectAsStateWithLifecycle()
    val robotType by model.robotType.collectAsStateWithLifecycle()

    BasePageTemplate(
        background = R.drawable.place_background
    ) {
        PlaceContent(
            store.language,
            onClickButton1 = {
                val route = when (robotType) {
                    // robotType is a delegated state read inside the lambda, so the route follows
                    // the robot type at click time: Robot1 opens PlaceIndoor2f and Robot2 opens
                    // PlaceIndoor3f. The when has no else branch, so it compiles only while these
                    // two cases cover every RobotType.
                    RobotType.Robot1 -> NavRoute.PlaceIndoor2f
                    RobotType.Robot2 -> NavRoute.PlaceIndoor3f
                }
                model.receiveEvent(
                    Event.Navigate(route)
                ) 
            },
            onClickButton2 = { model.receiveEvent(Event.NavigateByName("place-outdoor")) }
        )
    }
}

@Composable
fun PlaceContent(language: String, onClickButton1: () -> Unit, onClickButton2: () -> Unit) {
    // Content starts at the top-left and is inset only horizontally, by 60.hdp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.hdp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        QrBox()
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(24.hdp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The two buttons share one full-width row with 24.hdp between them and show the same
            // language. The first calls onClickButton1 and the second calls onClickButton2.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(24.hdp),
                verticalAlignment = Alignment.Top,
            ) {
                InfoBox(
                    text = stringResource(id = R.string.place_b1),
                    drawableRes = R.drawable.view_icon_1,
                    language = language,
                    onButtonClick = { onClickButton1() }
                )
                InfoBox(
                    text = stringResource(id = R.string.place_b2),
                    drawableRes = R.drawable.view_icon_2,
                    language = language,
                    onButtonClick = { onClickButton2() }
                )
            }
        }
    }
}

@CLOiPreviews
@Composable
fun PreviewPlace() {
    // The preview does not use BasePageTemplate. It draws the background image itself and places
    // the content 160.hdp from the top, in Korean with callbacks that do nothing.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.place_background),
            contentDescription = null
        )
        Box(
            modifier = Modifier.padding(start = 0.dp, top = 160.hdp, end = 0.dp, bottom = 0.dp),
            contentAlignment = Alignment.TopStart
        ) {
            PlaceContent("ko", onClickButton1 = {}, onClickButton2 = {})
        }
    }

}
