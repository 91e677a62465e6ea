/*
 * Shows the arrival screen: a full-size background image with a centred caption and a single
 * button. ArrivePosition gets the shared view model from a composition local, passes the
 * standby-position route to StandbyEffect, and asks the view model once to speak a keyed phrase.
 * It then renders the stateless ArrivePositionContent with a callback that sends
 * Event.NavigateClear. The content composable holds no state and only calls goToMain on click, so
 * the preview can draw it with an empty lambda.
 */
package com.lge.support.fifth.application.feature.place

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel

import unnamed.hdp

@Composable
fun ArrivePosition() {
    // The view model comes from a composition local, so this screen must be composed under a
    // provider that sets localSharedViewModel.
    val sharedViewModel = localSharedViewModel.current

    StandbyEffect(NavRoute.MoveStandbyPosition.route)

    // Because the key is Unit, the speech is requested once when the screen enters composition and
    // is not repeated on recomposition; it is cancelled if the screen leaves first.
    LaunchedEffect(Unit) {
        sharedViewModel.localSpeak("arrive-position_t1", 0L)
    }

    // The button only sends NavigateClear, so the view model's event handling decides the
    // navigation; the content never touches the navigator itself.
    ArrivePositionContent(
        goToMain = { sharedViewModel.receiveEvent(Event.NavigateClear) }
    )
}

@Composable
private fun ArrivePositionContent(
    goToMain: () -> Unit
) {
    // With TopStart alignment the image sits at its natural size from the top-left corner, while
    // the Column drawn over it fills the whole box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.arrive_position_background),
            contentDescription = "background"
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.hdp, vertical = 240.hdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.arrive_position_x1),
                color = textWhite,
                textAlign = TextAlign.Center,
                style = typoMain(72)
            )

            Spacer(
                modifier = Modifier.size(64.hdp)
            )

            // Only the height is fixed here, so the button's width follows its label text.
            Button(
                onClick = goToMain,
                modifier = Modifier
                    .height(132.hdp),
                shape = RoundedCornerShape(32.hdp),
                colors = ButtonDefaults
                    .buttonColors(
                        containerColor = primary,
                    ),
                content = {
                    Text(
                        text = stringResource(id = R.string.arrive_position_b1),
                        color = Color.White,
                        style = typoMain(64)
                    )
                }
            )
        }
    }
}

@CLOiPreviews
@Composable
private fun ArrivePositionPreview() {
    // The preview passes a no-op callback, so it draws the layout without needing a shared view
    // model.
    Box(
        modifier = Modifier
    ) {
        ArrivePositionContent(
            goToMain = {}
        )
    }
}
