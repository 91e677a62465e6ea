/*
 * Draws a full-screen elevator-arrival view: an elevator icon, the floor map of the current
 * exhibit with a pin at its coordinates, a floor label, and a button that leaves the screen.
 * ArriveElevator reads the language from the shared view model's store and the exhibit data from
 * ExhibitViewModel. It starts the standby effect and a one-time spoken prompt, then passes only
 * plain values and a callback to ArriveElevatorContent, which does all layout. The preview renders
 * that content with a default CollectionData, the "ko" language and an empty button action.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.text3
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import timber.log.Timber

import unnamed.hdp

@Composable
fun ArriveElevator(
) {
    val context = LocalContext.current
    val viewModel: SharedViewModel = LocalSharedViewModel.current
    // Only the language field of this lifecycle-aware state is read below, but any change to the
    // store recomposes this screen.
    val uiState = viewModel.store.stateFlow.collectAsStateWithLifecycle()

    val exhibitViewModel: ExhibitViewModel = hiltViewModel()
    val collectionData = exhibitViewModel.collectionDetailData.collectAsStateWithLifecycle()

    StandbyEffect(NavRoute.MoveStandbyPosition.route)

    // Keyed on Unit, so the prompt is spoken once when the screen enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.localSpeak("arrive-elevator_t1", 0L)
    }

    // The button's action wraps a NavigateClear event in withSound, so navigation goes through the
    // shared view model rather than a nav controller held here.
    ArriveElevatorContent(
        collectionData = collectionData.value,
        language = uiState.value.language,
        goToMain = withSound({
            viewModel.receiveEvent(Event.NavigateClear)
        }, context),
    )
}

@Composable
private fun ArriveElevatorContent(
    collectionData: CollectionData,
    language: String,
    goToMain: () -> Unit,
) {
    // Only "3" and "4" pick their own maps; any other value, including an empty string, falls back
    // to the Floor2 map. The label below still shows the raw text, so "5" gives the Floor2 map
    // labelled "5F".
    val exhibitFloor = when (collectionData.floor) {
        "2" -> ExhibitFloorType.Floor2
        "3" -> ExhibitFloorType.Floor3
        "4" -> ExhibitFloorType.Floor4
        else -> ExhibitFloorType.Floor2
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.drawable.exhibit_room_background),
            contentDescription = "background",
        )

        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 40.hdp, vertical = 120.hdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.elevator_icon),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.size(120.hdp))

            // The map, label and pin share this Box's top-left origin, so the pin offset is
            // measured from the map's top-left corner.
            Box {
                // The map gets an empty callback and false, so this screen only displays it.
                MapLayout(exhibitFloor, {}, false, language = language)

                Text(
                    text = collectionData.floor + "F",
                    style = typoHeading(52).copy(color = text3), textAlign = TextAlign.Start,
                )

                // pinXY must split into exactly two parts. "300,450" gives a pin, while "300" or
                // "1,2,3" draws none. A part that is not a plain integer, such as " 450" with a
                // space, becomes null and also skips the pin.
                collectionData.pinXY.split(",").takeIf { it.size == 2 }?.let {
                    val pinX = it[0].toIntOrNull()
                    val pinY = it[1].toIntOrNull()
                    Timber.d("pinX: $pinX, pinY: $pinY")
                    if (pinX != null && pinY != null) {
                        val image = painterResource(id = R.drawable.answer_exhibit_poi_pin)
                        val imageSize = image.intrinsicSize
                        Timber.d("imageSize: w-${imageSize.width}, h-${imageSize.height}")
                        // The offset subtracts half the pin's intrinsic size and adds 30 to y. For
                        // example, pin 300,450 with a 60 by 80 image gives x = 300 - 30 = 270 and
                        // y = 450 - 40 + 30 = 440, both in hdp.
                        Image(
                            painter = image,
                            contentDescription = null,
                            // center the pin image on the pin coordinates, shifted down by 30
                            modifier = Modifier.offset(
                                x = (pinX - imageSize.width / 2).hdp,
                                y = ((pinY - imageSize.height / 2) + 30).hdp
                            )
                        )
                    }
                }

            }


            Spacer(modifier = Modifier.size(120.hdp))

            // The button calls goToMain directly, so the sound and navigation come from the
            // caller's wrapped lambda.
            Button(
                onClick = goToMain,
                colors = ButtonDefaults.buttonColors(containerColor = primary),
                shape = RoundedCornerShape(32.hdp),
                modifier = Modifier.height(132.hdp),
            ) {
                Text(
                    text = stringResource(id = R.string.go_to_main),
                    style = typoHeading(32).copy(color = text1), textAlign = TextAlign.Start,
                )
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun ArriveElevatorPreview() {
    Box {
        Image(
            painter = painterResource(id = R.drawable.exhibit_room_background),
            contentDescription = null,
        )

        // The trailing empty lambda fills goToMain, so the preview button does nothing.
        ArriveElevatorContent(
            collectionData = CollectionData(),
            language = "ko"
        ) {

        }
    }
}
