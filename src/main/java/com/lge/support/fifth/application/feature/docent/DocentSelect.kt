/*
 * Builds the docent selection screen: a wide Total button and three section buttons laid over a
 * floor map, plus a popup. DocentSelect reads the shared store and robot type, holds the dialog,
 * docent index and docent type state, and passes their setters down through DocentSelectContent
 * into DocentTotal and DocentSelectButton. A tap stores a DocentType, which an effect forwards to
 * DocentViewModel, and sets the index to "0". Effects keyed on that index then either run the move
 * callback, which picks a scenario through selectDocentScenario and opens the popup, or open the
 * popup directly when docent is not available. DocentViewModel is reset once, when the screen
 * first composes.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.DocentScenarioList
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.text3
import com.lge.support.fifth.application.ui.component.theme.text4
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import timber.log.Timber
import unnamed.hdp

/**
 * Second element of every dialog pair in this screen; only the Boolean first element decides
 * whether DocentPopUp is shown.
 */
const val DOCENT_POPUP = "docent-move-popup"

/**
 * Owns all screen state and hands it down as values plus setter lambdas, so the child composables
 * never hold their own copy of the dialog, index or type.
 */
@Composable
fun DocentSelect() {
    val sharedViewModel = LocalSharedViewModel.current
    // The DocentViewModel is created against this owner, so a missing owner fails here instead of
    // producing an unscoped view model.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel = hiltViewModel<DocentViewModel>(viewModelStoreOwner)
    val store by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Remembered from the first composition's store value and kept in sync by the effect keyed on
    // store.isDocentAvailable below.
    val currentDocentAvailability = remember { mutableStateOf(store.isDocentAvailable) }
    // Starts closed; the popup is drawn only while the first element is true.
    val (dialogState, setDialogState) = remember { mutableStateOf(Pair(false, DOCENT_POPUP)) }
    // "1" is a non-"0" starting value, so the first tap that sets "0" changes the key and fires
    // the index effects.
    val (docentIndex, setDocentIndex) = remember { mutableStateOf("1") }
    // Default stays in place until a button is tapped; selectDocentScenario maps it to
    // docentTotal1 through its else branch.
    val docentTypeState = remember { mutableStateOf(DocentType.Default) }
    val (docentType, setDocentType) = docentTypeState
    val robotType = sharedViewModel.robotType.collectAsStateWithLifecycle()
    // Keyed on Unit, so reset runs once per entry into the composition and not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.reset()
    }

    LaunchedEffect(store.isDocentAvailable) {
        currentDocentAvailability.value = store.isDocentAvailable
        Timber.d("현재 도슨트 가능여부: ${store.isDocentAvailable}")
    }

    // Every change of the selected type reaches the view model, including the switch away from
    // Default after the first tap.
    LaunchedEffect(docentType) {
        viewModel.setDocentType(docentType)
    }

    BasePageTemplate(
        backgroundColor = background1
    ) {
        DocentSelectContent(
            language = store.language,
            dialogState = dialogState,
            setDialogState = setDialogState,
            docentIndex = docentIndex,
            robotType = robotType.value,
            setDocentIndex = setDocentIndex,
            setDocentType = setDocentType,
            docentAvailability = currentDocentAvailability.value,
            onClickDocentMove = {
                selectDocentScenario(docentTypeState.value, viewModel, robotType)
                setDialogState(Pair(true, DOCENT_POPUP))
            },
            onClickDocentNow = {
                selectDocentScenario(docentType, viewModel, robotType)
                setDialogState(Pair(false, DOCENT_POPUP))
            }
        )
    }
}

/**
 * Maps the chosen DocentType to a scenario list and passes it to the view model. The robot type is
 * read only for the log line.
 */
private fun selectDocentScenario(docentType: DocentType, viewModel: DocentViewModel, robotType: State<RobotType>) {
    val selectedScenario = when (docentType) {
        DocentType.Total1 -> DocentScenarioList.docentTotal1
        DocentType.Total2 -> DocentScenarioList.docentTotal2
        DocentType.Docent1 -> DocentScenarioList.docent1
        DocentType.Docent2 -> DocentScenarioList.docent2
        DocentType.Docent3 -> DocentScenarioList.docent3
        else -> DocentScenarioList.docentTotal1
    }
    Timber.i("로봇 정보: ${robotType.value} , 선택된 도슨트: $docentType")
    viewModel.selectDocentScenario(selectedScenario)
}

/**
 * Stateless body of the screen. The defaults let the preview render with the Japanese layout,
 * Robot2 ordering and docent available.
 */
@CLOiPreviews
@Composable
fun DocentSelectContent(
    language: String = "ja",
    dialogState: Pair<Boolean, String> = Pair<Boolean, String>(false, DOCENT_POPUP),
    setDialogState: (Pair<Boolean, String>) -> Unit = {},
    docentIndex: String = "1",
    robotType: RobotType = RobotType.Robot2,
    setDocentIndex: (String) -> Unit = {},
    setDocentType: (DocentType) -> Unit = {},
    docentAvailability: Boolean = true,
    onClickDocentMove: () -> Unit = {},
    onClickDocentNow: () -> Unit = {}
) {
    // Holds the last index that was not "0", which the popup restores. It starts at "1", and since
    // the index is only ever set to "0" or to this value, it stays "1".
    var docentIndexHomeMap by remember {
        mutableStateOf("1")
    }
    LaunchedEffect(docentIndex) {
        if (docentIndex != "0") {
            docentIndexHomeMap = docentIndex
        }
    }
    // 도슨트 지금 설명 팝업
    if (dialogState.first) {
        // onClick puts the index back from "0" to the stored value and closes the popup. Without
        // this, the next tap would set "0" again, the key would not change, and the index effects
        // would not run. Example: "1", tap to "0", popup restores "1", the next tap sets "0" and
        // the effects fire again.
        DocentPopUp(
            onBack = {
                setDocentIndex(docentIndexHomeMap)
                setDialogState(Pair<Boolean, String>(false, DOCENT_POPUP))
            },
            content = {},
            description = stringResource(R.string.exhibit_docent_2f_b5),
            subDescription = stringResource(R.string.exhibit_docent_2f_b6),
            onClick = {
                setDocentIndex(docentIndexHomeMap)
                setDialogState(Pair(false, DOCENT_POPUP))
            },
            onClickNow = { onClickDocentNow() }
        )
    }
    Column(
        modifier = Modifier
            .background(background1)
            .padding(start = 60.hdp, top = 48.hdp, end = 60.hdp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.exhibit_docent_2f_x1),
                    style = typoExtra(64),
                    textAlign = TextAlign.Start
                )
            }
        }
        Spacer(Modifier.size(43.hdp))
        DocentTotal(
            setDialogState = setDialogState,
            setDocentType = setDocentType,
            docentIndex = docentIndex,
            setDocentIndex = setDocentIndex,
            docentAvailability = docentAvailability,
            onClickDocentMove = onClickDocentMove,
            robotType = robotType
        )
        Spacer(Modifier.size(89.hdp))
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The map is pinned to the top end while the button column below is drawn over it from
            // the start edge. Robot1 uses a different map image.
            Image(
                painter = painterResource(id = if (robotType == RobotType.Robot1) R.drawable.docent_map_2 else R.drawable.docent_map),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd),
                contentScale = ContentScale.FillBounds
            )
            Column(
                modifier = Modifier
                    .padding(top = 22.hdp),
                verticalArrangement = Arrangement.spacedBy(72.hdp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each entry pairs a title string, a subtitle string and the DocentType a tap
                // selects.
                val listOfDocent = listOf(
                    Triple(R.string.exhibit_docent_2f_b2, R.string.exhibit_docent_2f_x3, DocentType.Docent1),
                    Triple(R.string.exhibit_docent_2f_b3, R.string.exhibit_docent_2f_x4, DocentType.Docent2),
                    Triple(R.string.exhibit_docent_2f_b4, R.string.exhibit_docent_2f_x5, DocentType.Docent3)
                )

                // Robot1 lists Docent1 to Docent3 from the top; any other robot gets Docent3
                // first, so the buttons line up with its map.
                val sortedListOfDocent = if (robotType == RobotType.Robot1) {
                    listOfDocent
                } else {
                    listOfDocent.reversed()
                }

                for ((mainTextId, subTextId, docentType) in sortedListOfDocent) {
                    val mainText = stringResource(mainTextId)
                    val subText = stringResource(subTextId)
                    DocentSelectButton(
                        language = language,
                        title = mainText,
                        subtitle = subText,
                        setDialogState = setDialogState,
                        setDocentType = setDocentType,
                        docentIndex = docentIndex,
                        setDocentIndex = setDocentIndex,
                        docentAvailability = docentAvailability,
                        onClickDocentMove = onClickDocentMove,
                        onClick = {
                            setDocentType(docentType)
                            setDocentIndex("0")
                            if (docentAvailability) {
                                onClickDocentMove()
                            } else {
                                setDialogState(Pair(true, DOCENT_POPUP))
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws the wide Total button and reacts to the shared docent index.
 */
@Composable
private fun DocentTotal(
    setDialogState: (Pair<Boolean, String>) -> Unit,
    setDocentType: (DocentType) -> Unit,
    docentIndex: String,
    setDocentIndex: (String) -> Unit,
    docentAvailability: Boolean,
    onClickDocentMove: () -> Unit,
    robotType: RobotType = RobotType.Robot1
) {
    val shape = RoundedCornerShape(24.hdp)
    // Runs whenever the index changes; only "0", set by any button tap, leads to a move or to the
    // popup.
    LaunchedEffect(docentIndex) {
        if (docentIndex == "0") {
            if (docentAvailability) {
                onClickDocentMove()
            } else {
                setDialogState(Pair(true, DOCENT_POPUP))
            }
        }
    }
    // Clipping before the background keeps the primary color inside the 24-corner rounded shape.
    val modifier = Modifier
        .clip(shape)
        .background(primary)
        .size(960.hdp, 132.hdp)
        .soundClickable {
            // Robot1 picks Total1 and every other robot picks Total2, which selectDocentScenario
            // maps to docentTotal1 and docentTotal2.
            if (robotType == RobotType.Robot1) {
                setDocentType(DocentType.Total1)
            } else {
                setDocentType(DocentType.Total2)
            }
            // The move happens in the effect above, after recomposition. By then the callback in
            // use has been rebuilt with the new docentType.
            setDocentIndex("0")
        }

    Box(modifier) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.docent_total),
                contentDescription = ""
            )

            Text(
                text = stringResource(R.string.exhibit_docent_2f_b1),
                modifier = Modifier.padding(start = 16.hdp),
                style = typoHeading(48).copy(color = text4)
            )
            Text(
                text = stringResource(R.string.exhibit_docent_2f_x2),
                modifier = Modifier
                    .padding(start = 16.hdp)
                    .offset(y = 10.hdp),
                style = typoHeading(32).copy(color = text4),
                fontWeight = FontWeight.W400
            )
        }
    }
}

/**
 * One section card. Its tap behavior comes entirely from the onClick lambda, but it also runs the
 * same index effect as DocentTotal.
 */
@Composable
fun DocentSelectButton(
    language: String,
    title: String,
    subtitle: String,
    setDialogState: (Pair<Boolean, String>) -> Unit,
    setDocentType: (DocentType) -> Unit,
    docentIndex: String,
    setDocentIndex: (String) -> Unit,
    docentAvailability: Boolean,
    onClickDocentMove: () -> Unit,
    onClick: () -> Unit
) {
    // Because every card has this effect, a single change to "0" launches it once per card on
    // screen.
    LaunchedEffect(docentIndex) {
        if (docentIndex == "0") {
            if (docentAvailability) {
                onClickDocentMove()
            } else {
                setDialogState(Pair(true, DOCENT_POPUP))
            }
        }
    }

    // Fixed 580 by 316 card with a white rounded background, clipped so the click ripple stays
    // inside the corners.
    val modifier = Modifier
        .width(580.hdp)
        .height(316.hdp)
        .background(Color.White, RoundedCornerShape(24.hdp))
        .clip(RoundedCornerShape(24.hdp))
        .soundClickable {
            onClick()
        }
    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 48.hdp, vertical = 56.hdp),
            verticalArrangement = Arrangement.spacedBy(16.hdp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // The title size depends on the language code: "ch" and "ja" use 48, "en" uses 32, and
            // any other code, including Korean, uses 56.
            val typoStyle = when (language) {
                "ch" -> typoExtra(48)
                "en" -> typoExtra(32)
                "ja" -> typoExtra(48)
                else -> typoExtra(56)
            }
            Text(
                text = title,
                style = typoStyle.copy(color = text1)
            )
            Text(
                text = subtitle,
                style = typoParagraph(32).copy(color = text3)
            )
        }
    }
}
