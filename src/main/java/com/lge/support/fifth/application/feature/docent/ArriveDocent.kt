/*
 * Shows the arrival screen for a docent stop and sends the user on from there. ArriveDocent reads
 * the robot type and the external linker state from the shared view model. It speaks an arrival
 * line once, then builds three sound-wrapped callbacks. ArriveDocentContent only lays out the
 * background, icon, title and three buttons, and calls whichever callback is tapped. Every
 * navigation goes through sharedViewModel.receiveEvent, and a docent run also sets state on
 * DocentViewModel before navigating.
 */
package com.lge.support.fifth.application.feature.docent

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
import com.lge.support.fifth.application.domain.docent.DocentScenarioList
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel
import unnamed.hdp

/**
 * Stateful entry point. It collects flows as lifecycle-aware state, so the callbacks built below
 * see the latest robot type and linker response each time the screen recomposes.
 */
@Composable
fun ArriveDocent() {

    val context = LocalContext.current
    val sharedViewModel = localSharedViewModel.current
    val robotType by sharedViewModel.robotType.collectAsStateWithLifecycle()
    // The position_id inside this state's responseResult decides which docent scenario starts when
    // the main button is tapped.
    val linkerState by sharedViewModel.externalDataStore.stateFlow.collectAsStateWithLifecycle()
    // hiltViewModel scopes this view model to the current navigation destination. The type and
    // scenario set here therefore belong to that scope.
    val docentViewModel = hiltViewModel<DocentViewModel>()

    StandbyEffect(NavRoute.MoveStandbyPosition.route)

    // The Unit key makes the arrival speech run once on first composition. It does not run again
    // when robotType or linkerState change and cause a recomposition.
    LaunchedEffect(Unit) {
        sharedViewModel.localSpeak("arrive-docent_t1", 0L)
    }

    // The main button first sets DocentType.Default, then maps position_id to a scenario, selects
    // it, and finally navigates to ExhibitDocentPlay. This order means the play screen finds the
    // scenario already selected. Twelve known ids map to six 2f and six 3f scenarios. Any other
    // id, for example "imjung_3", falls back to docent_2f_1.
    ArriveDocentContent(
        goToDocent = withSound(
            onClick = {
                // 도슨트 설정
                docentViewModel.setDocentType(DocentType.Default)

                // 도슨트 매핑
                val docentScenario = when(linkerState.responseResult.customCode.position_id) {
                    "imjung_2" -> DocentScenarioList.docent_2f_1
                    "imjung_24" -> DocentScenarioList.docent_2f_2
                    "imjung_25" -> DocentScenarioList.docent_2f_3
                    "imjung_49" -> DocentScenarioList.docent_2f_4
                    "imjung_114" -> DocentScenarioList.docent_2f_5
                    "imjung_143" -> DocentScenarioList.docent_2f_6
                    "imjung_151" -> DocentScenarioList.docent_3f_1
                    "imjung_178" -> DocentScenarioList.docent_3f_2
                    "imjung_181" -> DocentScenarioList.docent_3f_3
                    "imjung_182" -> DocentScenarioList.docent_3f_4
                    "imjung_191" -> DocentScenarioList.docent_3f_5
                    "imjung_193" -> DocentScenarioList.docent_3f_6

                    else -> {
                        // TODO : invalid
                        DocentScenarioList.docent_2f_1
                    }
                }

                // 도슨트 선택 : 도슨트 모드로 사용
                docentViewModel.selectDocentScenario(docentScenario)

                sharedViewModel.receiveEvent(Event.NavigateByName("exhibit-docent-play"))
            },
            context = context
        ),
        goToOtherDocent = withSound(
            onClick = {
                when(robotType) {
                    // Robot1 opens the 2f docent list and Robot2 the 3f list. Any other robot type
                    // makes this button do nothing.
                    RobotType.Robot1 -> sharedViewModel.receiveEvent(Event.NavigateByName("exhibit-docent-2f"))
                    RobotType.Robot2 -> sharedViewModel.receiveEvent(Event.NavigateByName("exhibit-docent-3f"))
                    else -> {}
                }
            },
            context = context
        ),
        goToMain = withSound(
            onClick = {
                sharedViewModel.receiveEvent(Event.NavigateClear)
            },
            context = context
        )
    )
}

/**
 * Stateless layout that takes only callbacks. The preview can therefore render it without view
 * models.
 */
@Composable
private fun ArriveDocentContent(
    goToDocent: () -> Unit,
    goToOtherDocent: () -> Unit,
    goToMain: () -> Unit,
) {
    // TopStart alignment anchors the background image to the top-left corner. Because the image
    // comes first, the column below is drawn over it.
    Box (
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        Image(
            painter = painterResource(R.drawable.exhibit_room_background),
            contentDescription = "background"
        )

        // The 120 vertical padding pushes the icon down from the top edge, and the 40 horizontal
        // padding keeps the content off the sides.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 40.hdp, vertical = 120.hdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.arrive_icon),
                contentDescription = null
            )

            // Spacing between the icon and the title.
            Spacer(modifier = Modifier.size(64.hdp))

            Text(
                text = stringResource(R.string.arrive_exhibit_x1),
                style = typoMain(72),
                textAlign = TextAlign.Center
            )

            // A larger gap that separates the title from the button block.
            Spacer(modifier = Modifier.size(120.hdp))

            // The 16 gap here matches the row spacing below, so all the buttons sit on one grid.
            Column (
                verticalArrangement = Arrangement.spacedBy(16.hdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Full-width primary button that runs goToDocent. At 960 wide it is slightly wider
                // than the row beneath, which is 468 + 16 + 468 = 952.
                Button(
                    onClick = goToDocent,
                    modifier = Modifier.width(960.hdp).height(238.hdp),
                    shape = RoundedCornerShape(32.hdp),
                    colors = ButtonDefaults.buttonColors(containerColor = primary)
                ) {

                }
                // Holds the two half-width buttons side by side, with the same 16 gap.
                Row (
                    horizontalArrangement = Arrangement.spacedBy(16.hdp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Runs goToOtherDocent, whose target depends on robotType.
                    Button(
                        onClick = goToOtherDocent,
                        modifier = Modifier.size(468.hdp, 238.hdp),
                        shape = RoundedCornerShape(32.hdp),
                        colors = ButtonDefaults.buttonColors(containerColor = primary)
                    ) {

                    }
                    // Runs goToMain, which sends NavigateClear to the shared view model.
                    Button(
                        onClick = goToMain,
                        modifier = Modifier.size(468.hdp, 238.hdp),
                        shape = RoundedCornerShape(32.hdp),
                        colors = ButtonDefaults.buttonColors(containerColor = primary)
                    ) {

                    }
                }
            }
        }
    }
}

/**
 * Preview with no-op callbacks. The content already draws its own background, so this outer image
 * sits beneath it.
 */
@CLOiPreviews
@Composable
private fun ArriveDocentPreview() {
    Box (
        modifier = Modifier,
    ) {
        Image(
            painter = painterResource(R.drawable.exhibit_room_background),
            contentDescription = null
        )
        ArriveDocentContent(
            goToDocent = {},
            goToOtherDocent = {},
            goToMain = {}
        )
    }
}
