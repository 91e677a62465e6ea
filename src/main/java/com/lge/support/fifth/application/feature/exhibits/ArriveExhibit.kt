/*
 * Shows the screen for when the robot arrives at an exhibit and turns its three buttons into
 * events on the shared view model. ArriveExhibit reads state from the shared view model (robot
 * type, external data) and from ExhibitViewModel (collection detail), and starts a one-time
 * speech. It then passes three click callbacks to the stateless ArriveExhibitContent, which only
 * lays out images and buttons. Each callback is wrapped by withSound with the current context, and
 * every action goes out through receiveEvent.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel
import unnamed.hdp

@Composable
fun ArriveExhibit() {
    val context = LocalContext.current
    val sharedViewModel = localSharedViewModel.current
    // These values update only while the screen's lifecycle is at least started; the click lambdas
    // below read them through the delegates when the click happens.
    val robotType by sharedViewModel.robotType.collectAsStateWithLifecycle()
    val externalData by sharedViewModel.externalDataStore.stateFlow.collectAsStateWithLifecycle()

    // hiltViewModel scopes this instance to the current ViewModelStoreOwner, usually the
    // navigation back stack entry, so it is a separate object from the shared view model.
    val viewModel = hiltViewModel<ExhibitViewModel>()
    val collectionDetailData by viewModel.collectionDetailData.collectAsStateWithLifecycle()

    StandbyEffect(NavRoute.MoveStandbyPosition.route)

    // Keyed on Unit, so the speech request runs once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        sharedViewModel.localSpeak("arrive-exhibit_t1", 0L)
    }

    ArriveExhibitContent(
        goToRelicDetails = withSound({
            // A chatbot query replaces navigation only when both conditions hold: the detail's
            // positionId differs from the external position_id, and etc is non-null and not blank.
            // For example, matching positions, a null etc or an etc of only spaces all fall
            // through to navigating to AnswerExhibit.
            if (collectionDetailData.positionId != externalData.responseResult.customCode.position_id) {
                externalData.responseResult.customCode.etc?.let { speak ->
                    if (speak.isNotBlank()) {
                        sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(speak))
                        // Returning from the withSound lambda skips the Navigate event, so one
                        // click sends either the query or the navigation, never both.
                        return@withSound
                    }
                }
            }
            sharedViewModel.receiveEvent(Event.NavigateByName("answer-exhibit"))
        }, context),
        goToOtherRelics = withSound({
            // Robot1 and Robot2 each send their own fixed query string; any other robot type sends
            // nothing but still gets the index updates below.
            when (robotType) {
                RobotType.Robot1 -> {
                    sharedViewModel.receiveEvent(
                        Event.ChatbotBreakQueryEvent("2층 프롤로그 전시품 목록")
                    )
                }
                RobotType.Robot2 -> {
                    sharedViewModel.receiveEvent(
                        Event.ChatbotBreakQueryEvent("3층 프롤로그 전시품 목록")
                    )
                }
                else -> {}
            }
            // These run after the when for every robot type: the room index is set to 1 and the
            // page number is reset to 0.
            viewModel.updateExhibitRoomIndex(1)
            viewModel.updateExhibitRoomPageNo(0)
        }, context),
        goToMain = withSound({
            sharedViewModel.receiveEvent(Event.NavigateClear)
        }, context)
    )
}

@Composable
private fun ArriveExhibitContent(
    goToRelicDetails: () -> Unit,
    goToOtherRelics: () -> Unit,
    goToMain: () -> Unit
) {
    // The background image is drawn first and the Column is drawn over it, because later Box
    // children stack on top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.exhibit_room_background),
            contentDescription = "background"
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.hdp, vertical = 120.hdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.arrive_icon),
                contentDescription = null
            )

            Spacer(modifier = Modifier.size(64.hdp))

            Text(
                text = stringResource(R.string.arrive_exhibit_x1),
                style = typoMain(72),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.size(120.hdp))

            // One wide button sits above a row of two equal buttons, with 16 spacing between the
            // rows and between the lower pair. The buttons pass empty content, so they draw only
            // their rounded shape in the primary container color.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.hdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Button(
                    onClick = goToRelicDetails,
                    modifier = Modifier
                        .width(960.hdp)
                        .height(238.hdp),
                    shape = RoundedCornerShape(32.hdp),
                    colors = ButtonDefaults.buttonColors(containerColor = primary),
                    content = {}
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.hdp),
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        onClick = goToOtherRelics,
                        modifier = Modifier
                            .size(width = 468.hdp, height = 238.hdp),
                        shape = RoundedCornerShape(32.hdp),
                        colors = ButtonDefaults.buttonColors(containerColor = primary),
                        content = {}
                    )

                    Button(
                        onClick = goToMain,
                        modifier = Modifier
                            .size(width = 468.hdp, height = 238.hdp),
                        shape = RoundedCornerShape(32.hdp),
                        colors = ButtonDefaults.buttonColors(containerColor = primary),
                        content = {}
                    )
                }
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun ArriveExhibitPreview() {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.exhibit_room_background),
            contentDescription = null
        )
        // The no-op callbacks let the layout render without creating the shared or Hilt view
        // models.
        ArriveExhibitContent({}, {}, {})
    }
}
