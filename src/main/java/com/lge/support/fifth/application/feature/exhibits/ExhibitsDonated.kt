/*
 * Shows a scrollable grid of donated-exhibit tiles. Tapping a tile opens a docent popup where the
 * visitor starts a docent for that exhibit either now or after moving to it. ExhibitsDonated holds
 * the screen state, copies the shared store's docent availability into local state, and passes
 * callbacks to ButtonGridManual, which only draws the grid and popup and reports clicks upward. A
 * tile tap records the exhibit and resets the docent type to Default. A popup choice then sets the
 * type to Move or Now, asks DocentViewModel to play once, and maps the recorded exhibit to a
 * docent scenario.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.docent.DocentScenarioList
import com.lge.support.fifth.application.domain.docent.model.DocentScenario
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.ExhibitsType
import com.lge.support.fifth.application.feature.docent.DocentPopUp
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import my.nanihadesuka.compose.LazyColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable

import timber.log.Timber

import unnamed.hdp
import unnamed.wdp

/**
 * Owns every piece of state for the screen and wires it to DocentViewModel and the shared store.
 * The DocentViewModel is reset once when the screen enters composition, and each change of docent
 * type is forwarded to it by an effect.
 */
@Composable
fun ExhibitsDonated() {
    val sharedViewModel = LocalSharedViewModel.current
    val model: DocentViewModel = hiltViewModel()
    val state = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Starts from the store's current value and is kept in step by the effect below. The popup
    // reads this copy to choose between its available and unavailable layouts.
    val docentAvailableState = remember { mutableStateOf(state.value.isDocentAvailable) }
    // The Boolean opens the popup while it is true. The string is always "docent-move-popup" in
    // this screen.
    val showPopupState = remember { mutableStateOf(Pair(false, "docent-move-popup")) }
    // Passed down as docentIndex; here it is read only by the log lines in the popup callbacks.
    val (buttonId, setButtonId) = remember { mutableStateOf("1") }
    val (docentType, onDocentTypeChange) = remember { mutableStateOf(DocentType.Default) }
    // Exhibit1 has no tile in the grid, so it only holds until the first tap, and it maps to the
    // 2f_1 fallback.
    val (exhibitsButtonClick, setExhibitsButtonClick) = remember { mutableStateOf(ExhibitsType.Exhibit1) }
    val context = LocalContext.current

    // Keyed on Unit, so it runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        model.reset()
    }

    // Runs only when docentType actually changes, and as an effect it runs after the click handler
    // that changed it has finished. The model therefore gets the new type after requestPlayOnce
    // and the scenario selection in that handler.
    LaunchedEffect(docentType) {
        model.setDocentType(docentType)
    }

    LaunchedEffect(state.value.isDocentAvailable) {
        docentAvailableState.value = state.value.isDocentAvailable
        Timber.i("현재 도슨트 가능여부: ${state.value.isDocentAvailable}")
    }

    // Maps the selected exhibit to its docent scenario; anything unmatched falls back to 2f_1
    fun selectDocentScenario(buttonState: ExhibitsType, model: DocentViewModel) {
        var docentSchema: DocentScenario = DocentScenarioList.docent_2f_1
        // Worked mapping: Exhibit5 gives docent_2f_5, and Exhibit8 gives docent_3f_1, through
        // Exhibit14 giving docent_3f_7. Exhibit15, which the grid does show, has no branch and
        // keeps docent_2f_1.
        when (buttonState) {
            ExhibitsType.Exhibit2 -> docentSchema = DocentScenarioList.docent_2f_2
            ExhibitsType.Exhibit3 -> docentSchema = DocentScenarioList.docent_2f_3
            ExhibitsType.Exhibit4 -> docentSchema = DocentScenarioList.docent_2f_4
            ExhibitsType.Exhibit5 -> docentSchema = DocentScenarioList.docent_2f_5
            ExhibitsType.Exhibit6 -> docentSchema = DocentScenarioList.docent_2f_6
            ExhibitsType.Exhibit7 -> docentSchema = DocentScenarioList.docent_2f_7
            ExhibitsType.Exhibit8 -> docentSchema = DocentScenarioList.docent_3f_1
            ExhibitsType.Exhibit9 -> docentSchema = DocentScenarioList.docent_3f_2
            ExhibitsType.Exhibit10 -> docentSchema = DocentScenarioList.docent_3f_3
            ExhibitsType.Exhibit11 -> docentSchema = DocentScenarioList.docent_3f_4
            ExhibitsType.Exhibit12 -> docentSchema = DocentScenarioList.docent_3f_5
            ExhibitsType.Exhibit13 -> docentSchema = DocentScenarioList.docent_3f_6
            ExhibitsType.Exhibit14 -> docentSchema = DocentScenarioList.docent_3f_7
            else -> {}
        }
        Timber.i("선택된 도슨트: ${buttonState}")
        model.selectDocentScenario(docentSchema)
    }

    BasePageTemplate(backgroundColor = background1) {
        // Arguments are positional and follow ButtonGridManual's parameter order: popup state, its
        // setter, tile click, index, index setter, availability, then the Move and Now callbacks.
        ButtonGridManual(
            showPopupState.value,
            { showPopupState.value = it },
            {
                setExhibitsButtonClick(it)
                // Resetting to Default makes the next Move or Now choice always a change of key,
                // so the effect on docentType fires again even when the same choice was made for
                // the previous exhibit.
                onDocentTypeChange(DocentType.Default)
            },
            buttonId,
            setButtonId,
            docentAvailableState.value,
            {
                onDocentTypeChange(DocentType.Move)
                model.requestPlayOnce()
                sharedViewModel.store.stateFlow.value.apply {
                    // The lambda is rebuilt on each recomposition, so exhibitsButtonClick is the
                    // tile tapped most recently. The tap and the popup opening land in the same
                    // recomposition.
                    selectDocentScenario(exhibitsButtonClick, model)
                    Timber.e("11번 버튼 동작: ${buttonId}")
                }
                model.selectedDocentScenario()
                // ButtonGridManual also writes this closed state after calling the callback, so
                // the two writes agree.
                showPopupState.value = Pair(false, "docent-move-popup")
            },
            {
                // Same sequence as the Move callback, differing only in the docent type set.
                onDocentTypeChange(DocentType.Now)
                model.requestPlayOnce()
                sharedViewModel.store.stateFlow.value.apply {
                    selectDocentScenario(exhibitsButtonClick, model)
                    Timber.e("11번 버튼 동작: ${buttonId}")
                }
                model.selectedDocentScenario()
                showPopupState.value = Pair(false, "docent-move-popup")
            }
        )
    }
}

/**
 * Stateless renderer: the popup flag, availability and index all arrive as parameters, and every
 * user action is reported through the callbacks. The defaults let it render with only
 * onButtonClicked supplied.
 */
@Composable
fun ButtonGridManual(
    dialogState: Pair<Boolean, String> = Pair(false, "docent-move-popup"),
    setDialogState: (Pair<Boolean, String>) -> Unit = {},
    onButtonClicked: (ExhibitsType) -> Unit,
    docentIndex: String = "1",
    setDocentIndex: (String) -> Unit = {},
    docentAvailability: Boolean = true,
    onClickDocentMove: () -> Unit = {},
    onClickDocentNow: () -> Unit = {}
) {
    // Fourteen tiles, Exhibit2 through Exhibit15. remember keeps one shuffled order across
    // recompositions, and a new order is drawn only when the grid re-enters composition.
    val imageResources = remember {
        listOf(
            ExhibitImage(R.drawable.exhibit_donated_2, ExhibitsType.Exhibit2),
            ExhibitImage(R.drawable.exhibit_donated_3, ExhibitsType.Exhibit3),
            ExhibitImage(R.drawable.exhibit_donated_4, ExhibitsType.Exhibit4),
            ExhibitImage(R.drawable.exhibit_donated_5, ExhibitsType.Exhibit5),
            ExhibitImage(R.drawable.exhibit_donated_6, ExhibitsType.Exhibit6),
            ExhibitImage(R.drawable.exhibit_donated_7, ExhibitsType.Exhibit7),
            ExhibitImage(R.drawable.exhibit_donated_8, ExhibitsType.Exhibit8),
            ExhibitImage(R.drawable.exhibit_donated_9, ExhibitsType.Exhibit9),
            ExhibitImage(R.drawable.exhibit_donated_10, ExhibitsType.Exhibit10),
            ExhibitImage(R.drawable.exhibit_donated_11, ExhibitsType.Exhibit11),
            ExhibitImage(R.drawable.exhibit_donated_12, ExhibitsType.Exhibit12),
            ExhibitImage(R.drawable.exhibit_donated_13, ExhibitsType.Exhibit13),
            ExhibitImage(R.drawable.exhibit_donated_14, ExhibitsType.Exhibit14),
            ExhibitImage(R.drawable.exhibit_donated_15, ExhibitsType.Exhibit15)
        ).shuffled()
    }

    val context = LocalContext.current

    // Keeps the last docentIndex other than "0", starting from "1". A "0" leaves the previous
    // value in place.
    var displayedDocentIndex by remember {
        mutableStateOf("1")
    }
    LaunchedEffect(docentIndex) {
        if (docentIndex != "0") {
            displayedDocentIndex = docentIndex
        }
    }

    // The popup is drawn only while the flag is true. Cancel and both buttons write false back,
    // which removes it on the next recomposition.
    if (dialogState.first) {
        when (docentAvailability) {
            true -> {
                // When a docent is available, the play button starts it now and the pause button
                // starts it after moving.
                DocentPopUp(
                    onCancel = {
                        setDialogState(Pair(false, "docent-move-popup"))
                    },
                    useAutoClose = false,
                    titleText = stringResource(R.string.exhibit_docent_2f_x3),
                    onCheckBoxClick = {},
                    textCase1 = stringResource(R.string.exhibit_docent_2f_b2),
                    textCase2 = stringResource(R.string.exhibit_docent_2f_b2),
                    onPlayButton = {
                        onClickDocentNow()
                        setDialogState(Pair(false, "docent-move-popup"))
                    },
                    onPauseButton = {
                        onClickDocentMove()
                        setDialogState(Pair(false, "docent-move-popup"))
                    },
                )
            }

            false -> {
                // When no docent is available, the play button (labelled by R.string.no) only
                // closes the popup. The pause button (labelled by R.string.yes) starts the docent
                // with the Now callback.
                DocentPopUp(
                    onCancel = {
                        setDialogState(Pair(false, "docent-move-popup"))
                    },
                    onCheckBoxClick = {},
                    textCase1 = stringResource(R.string.no),
                    textCase2 = stringResource(R.string.yes),
                    onPlayButton = {
                        setDialogState(Pair(false, "docent-move-popup"))
                    },
                    onPauseButton = {
                        onClickDocentNow()
                        setDialogState(Pair(false, "docent-move-popup"))
                    },
                )
            }
        }
    }

    Column(
        modifier = Modifier.padding(
            start = 60.hdp,
            end = 60.hdp,
            top = 60.hdp
        )
    ) {
        Text(
            text = stringResource(R.string.exhibit_docent_2f_x1),
            style = typoExtra(72).copy(
                color = text1
            )
        )

        Spacer(modifier = Modifier.size(48.hdp))

        val state = rememberLazyListState()

        Column(modifier = Modifier.fillMaxSize()) {
            // The scrollbar is enabled only when the list overflows in either direction, so a grid
            // that fits on screen shows no draggable thumb.
            LazyColumnScrollbar(
                // scrollbar composable surrounds the list composable, passing it the state
                listState = state,

                // scrollbar settings
                thumbColor = pureBlack.copy(alpha = 0.6f),
                thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                thickness = 8.dp,
                padding = 0.hdp,
                selectionActionable = ScrollbarSelectionActionable.WhenVisible,
                enabled = state.canScrollForward || state.canScrollBackward,
            ) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    flingBehavior = ScrollableDefaults.flingBehavior(),
                    verticalArrangement = Arrangement.spacedBy(60.hdp),
                ) {
                    // chunked(4) turns the 14 tiles into rows of 4, 4, 4 and 2.
                    items(imageResources.chunked(4)) { row ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(30.hdp)
                        ) {
                            row.forEach { imageResource ->
                                TextButtonImage(
                                    modifier = Modifier.size(525.wdp, 292.hdp)
                                        .weight(1f),
                                    imageResource = imageResource,
                                    showEffectState = true,
                                ) {
                                    // Both calls are state writes, so the popup and the recorded
                                    // exhibit take effect together on the next recomposition.
                                    setDialogState(Pair(true, "docent-move-popup"))
                                    onButtonClicked(imageResource.displayNumber)
                                }
                            }
                            // Pads a short row with invisible spacers that have the tile's size
                            // and weight. The last row of 2 tiles gets 2 spacers, so each tile
                            // keeps a quarter of the row width like the full rows.
                            if (row.size < 4) {
                                repeat(4 - row.size) {
                                    Spacer(
                                        modifier = Modifier.size(525.wdp, 292.hdp)
                                            .weight(1f)
                                            .alpha(0f)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders with defaults only: popup closed, availability true, and every callback except
 * onButtonClicked a no-op.
 */
@CLOiPreviews
@Composable
private fun PreviewTest() {
    Box(Modifier
        .fillMaxSize()
        .background(background1)) {
        ButtonGridManual(
            onButtonClicked = {}
        )
    }
}
