/*
 * Composes the docent selection page: local Compose state holds the chosen docent id, type, voice,
 * guide text and popup state, and keyed effects copy those choices into the main view model
 * whenever they change. Availability comes from the store's state flow and is mirrored into local
 * state. The state and its setters go to DocentSelectContent along with three callbacks that close
 * the docent or service-area popup or reset the docent class.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.DocentVoice
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.util.localMainViewModel
import timber.log.Timber
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.textNeutral00
import com.lge.support.fifth.application.ui.component.theme.typoBody
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import unnamed.getHdp
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.Text1
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.draw.clip
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import unnamed.hdp
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.ui.component.theme.bg
import com.lge.support.fifth.application.ui.component.theme.primary500
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoBodyBold
import com.lge.support.fifth.application.ui.component.theme.typoBodyRegular
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import androidx.compose.ui.graphics.painter.Painter
import com.lge.support.fifth.application.ui.modifier.soundClickable
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import com.lge.support.fifth.application.ui.component.theme.secondary_alpha_50
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

const val DOCENT_POPUP = "docent-move-popup"

private const val MIN_THUMB_WIDTH = 32 * 2
const val SERVICE_POPUP = "service-area-move-popup"

private const val TRACK_PADDING = 4 * 2
private const val TRACK_WIDTH = 162 * 2

@Composable
fun DocentChoice() {
    val mainViewModel = localMainViewModel.current
    val store by mainViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val docentAvailable = remember {
        mutableStateOf(store.isDocentAvailable) }
    val (value, onValueChanged) = remember { mutableStateOf(DocentVoice.Normal) }
    // First is whether a popup shows, second is which one, DOCENT_POPUP or SERVICE_POPUP; closing
    // keeps the key.
    val (dialog, setDialog) = remember { mutableStateOf(false to DOCENT_POPUP) }
    val (docentId, setDocentId) = remember { mutableStateOf("1") }
    val (docentType, setDocentType) = remember { mutableStateOf(DocentType.Default) }

    val (guideTTS, setGuideTTS) = remember {
        mutableStateOf("")
    }

    // Speaks the guide text whenever it changes to a non-empty value
    LaunchedEffect(guideTTS) {
        // An empty string is skipped, and repeating the same text does not restart the effect
        // because its key is unchanged.
        if (guideTTS != ""){
            mainViewModel.localSpeak(guideTTS, 0L)
        }
    }

    LaunchedEffect(Unit) {
        mainViewModel.setDocentType(DocentType.Default)
        mainViewModel.setDocentClass(DocentClass.Move)
        mainViewModel.setDocentVoice(DocentVoice.Normal)
    }
    // Also runs on first composition, so id "1" and the default type and voice reach the view
    // model then; docentClass is only logged here, never set.
    LaunchedEffect(docentType, docentId, value) {
        mainViewModel.setDocentId(docentId)
        mainViewModel.setDocentType(docentType)
        mainViewModel.setDocentVoice(value)
        Timber.i("현재 도슨트 번호: ${mainViewModel.docentId.value}")
        Timber.i("현재 도슨트 타입: ${mainViewModel.docentType.value}")
        Timber.i("현재 도슨트 모드: ${mainViewModel.docentClass.value}")
    }
    // The local copy follows the store only through this effect, starting from the value seen when
    // it was first remembered.
    LaunchedEffect(store.isDocentAvailable) {
        docentAvailable.value = store.isDocentAvailable
        Timber.i("현재 도슨트 가능여부: ${store.isDocentAvailable}")
    }

    BasePageTemplate() {
        DocentSelectContent(
            dialog,
            setDialog,
            setDocentId,
            value,
            onValueChanged,
            setDocentType,
            docentAvailable.value,
            DocentChoiceMoveAction(mainViewModel, docentId, setDialog),
            DocentChoiceNowAction(mainViewModel, docentId, setDialog),
            DocentChoiceStandbyAction(mainViewModel),
            setGuideTTS
        )
    }
}

/*
 * Builds the docent selection screen in Jetpack Compose. DocentSelectContent keeps no state of
 * its own: the caller supplies a dialog flag paired with a tag, plus setter callbacks. When the
 * flag is set it draws one of three popups, then lays out a title above two grids that receive
 * the same setters.
 */
/**
 * Top-level snapshot state, so any composable that reads it recomposes when it is reassigned.
 */
var backMusic by mutableStateOf("")

// Docent selection page: the move / service-area popups on top, then the title and the two docent grids.
@CLOiPreviews
@Composable
fun DocentSelectContent(
    dialogState: Pair<Boolean, String> = false to "docent-move-popup",
    setDialogState: (Pair<Boolean, String>) -> Unit = {},
    setDocentIndex: (String) -> Unit = {},
    voiceType: DocentVoice = DocentVoice.Normal,
    setVoiceType: (DocentVoice) -> Unit = {},
    setDocentType: (DocentType) -> Unit = {},
    docentAvailability: Boolean = true,

    onClickDocentMove: () -> Unit = {},
    onClickDocentNow: () -> Unit = {},
    onClickGoStandby: () -> Unit = {},
    setSound: (String) -> Unit = {},
) {
    // The flag decides whether any popup shows; the tag picks which, and every tag other than
    // "docent-move-popup" falls through to the service-area popup.
    if (dialogState.first) {
        if (dialogState.second == "docent-move-popup") {
            // When docents are available the popup offers onClickDocentNow and onClickDocentMove;
            // otherwise it gets a no/yes pair where one callback only closes the dialog and the
            // other calls onClickDocentNow.
            if (docentAvailability) DocentPopUp(
                { setDialogState(false to "docent-move-popup") }, false, stringResource(R.string.docent_normal_x3), false, {
                Text(text = stringResource(R.string.docent_normal_x4), modifier = Modifier.padding(start = getHdp(136), end = getHdp(136)), textAlign = TextAlign.Center, style = typoBody(80))
            }, stringResource(R.string.docent_normal_b20), stringResource(R.string.docent_normal_b21), onClickDocentNow, onClickDocentMove
            ) else DocentPopUp(
                { setDialogState(false to "docent-move-popup") }, false, "", false, {
                Text(text = stringResource(R.string.noDocentIcon), modifier = Modifier.padding(start = getHdp(136), end = getHdp(136)), textAlign = TextAlign.Center, style = typoBody(80))
            }, stringResource(R.string.no), stringResource(R.string.yes), { setDialogState(false to "docent-move-popup") }, onClickDocentNow
            )
        } else {
            // Every close path writes back false with this same tag, so the tag survives while the
            // popup is hidden.
            DocentPopUp(
                { setDialogState(false to "service-area-move-popup") }, false, "", false, {
                Text(text = stringResource(R.string.docentPopup), modifier = Modifier.padding(start = getHdp(136), end = getHdp(136)), textAlign = TextAlign.Center, style = typoBody(80))
            }, stringResource(R.string.no), stringResource(R.string.yes), { setDialogState(false to "service-area-move-popup") }, {
                // The standby action runs before the dialog is cleared.
                onClickGoStandby()
                setDialogState(false to "service-area-move-popup")
            }
            )
        }
    }
    // Padding comes before background, so the background fills only the area inside the 60-unit
    // side margins.
    Column(
        modifier = Modifier
            .padding(start = getHdp(60), top = 0.dp, end = getHdp(60), bottom = 0.dp)
            .background(background1)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.size(getHdp(52)))
        Box(modifier = Modifier.size(getHdp(960), getHdp(80)), contentAlignment = Alignment.TopStart) {
            Text(text = stringResource(R.string.docent_choice_x1), modifier = Modifier.fillMaxWidth(), style = typoHeading(64))
        }
        Spacer(Modifier.size(getHdp(48)))
        // The two grids take the index and type setters in opposite argument order, so keep each
        // call matched to its own signature.
        DocentTotalGrid(setDialogState, setDocentType, setDocentIndex)
        Spacer(Modifier.size(getHdp(48)))
        DocentButtonGrid(setDialogState, setDocentIndex, setDocentType)
    }
}

/*
 * Draws the docent voice picker: a heading on the left and, on the right, a rounded track holding
 * two fixed-size buttons. The selection is not kept here. The caller passes the current
 * DocentVoice in and receives each choice through setVoiceType, so the highlight moves only when
 * the caller recomposes with the new value. Each click then passes a sound key to setSound.
 */
// Title plus a pill-shaped toggle with the normal and children voice buttons.
@Composable
private fun SelectVoice(
    voice: DocentVoice = DocentVoice.Normal,
    setVoiceType: (DocentVoice) -> Unit = {},
    setSound: (String) -> Unit,
) {
    // SpaceBetween pushes the heading to the start and the toggle to the far end of the full
    // width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = "\uc804\uc2dc\ud574\uc124 \ubaa9\uc18c\ub9ac \uc120\ud0dd",
            style = typoParagraph(40),
        )

        // The sizes interlock: 350 wide minus 8 padding per side leaves 334, which is exactly 165
        // + 4 + 165; 66 tall minus 16 leaves 50, the button height. Clip comes before background
        // so the fill takes the rounded shape, and padding after it insets only the buttons.
        Box(
            modifier =
                Modifier
                    .size(350.hdp, 66.hdp)
                    .clip(RoundedCornerShape(40.hdp))
                    .background(background2)
                    .padding(8.hdp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The unselected button uses background2 so it blends into the track. Zero content
                // padding lets the label fit the 50-tall button. The voice change is reported
                // before the sound key.
                Button(
                    onClick = {
                        setVoiceType(DocentVoice.Normal)
                        setSound("docent-select_b1")
                    },
                    modifier = Modifier.size(165.hdp, 50.hdp),
                    shape = CircleShape,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = if (voice == DocentVoice.Normal) primary else background2,
                        ),
                    contentPadding = PaddingValues(0.hdp),
                ) {
                    // copy keeps the size-24 heading style and overrides only the color, white on
                    // the primary fill and text1 otherwise.
                    Text(
                        text = "\uc77c\ubc18",
                        modifier = Modifier.wrapContentSize(),
                        style =
                            typoHeading(24).copy(
                                color = if (voice == DocentVoice.Normal) textWhite else text1,
                            ),
                    )
                }

                // Inside a Row only the width of this square spacer matters, giving the 4-unit gap
                // between the buttons.
                Spacer(modifier = Modifier.size(4.hdp))

                // Mirrors the first button for Children with its own sound key; since both test
                // voice with ==, at most one button is highlighted at a time.
                Button(
                    onClick = {
                        setVoiceType(DocentVoice.Children)
                        setSound("docent-select_b2")
                    },
                    modifier = Modifier.size(165.hdp, 50.hdp),
                    shape = CircleShape,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = if (voice == DocentVoice.Children) primary else background2,
                        ),
                    contentPadding = PaddingValues(0.hdp),
                ) {
                    // The same color rule as the first label, keyed on Children.
                    Text(
                        text = "\uc5b4\ub9b0\uc774",
                        modifier = Modifier.wrapContentSize(),
                        style =
                            typoHeading(24).copy(
                                color = if (voice == DocentVoice.Children) textWhite else text1,
                            ),
                    )
                }
            }
        }
    }
}

/*
 * Renders a docent selection section: a header label followed by a vertical stack of three large
 * image cards, each representing a docent type. DocentTotalGrid builds the stack and hands each
 * card a click lambda that reports back through three caller-supplied setters. DocentTotalButton
 * draws one card: a cropped picture with a label over it, a title and description beside it, and
 * an arrow at the end. No state is held here; the caller owns
 * the dialog state, docent type and index that the clicks update.
 */
/**
 * Draws the total-choice button, with its image, its three strings and
 * its click handler.
 */
@CLOiPreviews
@Composable
private fun DocentTotalButton(
    imageRes: Int = R.drawable.docent_choice_total2,
    stringRes: Triple<Int, Int, Int> =
        Triple(R.string.docent_choice_x3, R.string.docent_choice_x4, R.string.docent_choice_x5),
    onClick: () -> Unit = {},
) {
    // Modifier order matters here: clip comes before background so the translucent fill follows
    // the rounded corners, and padding comes last so the click area still covers the whole card
    // while the content sits 24 in.
    Row(
        modifier = Modifier
            .fillMaxWidth().wrapContentHeight()
            .clip(RoundedCornerShape(24.hdp))
            .background(PureWhite.copy(0.15f))
            .soundClickable(onClick = onClick)
            .padding(24.hdp),
        horizontalArrangement = Arrangement.spacedBy(24.hdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stacks the label over the picture, and clipping before sizing rounds the corners
        // of the fixed 270 by 186 area.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.hdp))
                .size(270.hdp, 186.hdp)
        ) {
            // Crop fills the box and keeps the aspect ratio, cutting off whatever overflows; the
            // null description leaves it out of accessibility readout.
            Image(
                painterResource(imageRes), null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
            )
            // The outer 12 padding sets the badge in from the Box's top-start corner, and the
            // inner 16 padding sits inside the 60% black pill.
            Text(
                stringResource(stringRes.first),
                style = typoHeading(24),
                color = PureWhite,
                modifier = Modifier
                    .padding(12.hdp)
                    .clip(RoundedCornerShape(36.hdp))
                    .background(PureBlack.copy(0.6f))
                    .padding(16.hdp)
            )
        }
        // weight(1f) gives this column all the width left after the fixed picture and the arrow,
        // which pushes the arrow to the end.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.hdp),
            modifier = Modifier.weight(1f)
        ) {
            Text(
                stringResource(stringRes.second),
                style = typoHeading(36),
                color = Text1
            )
            Text(
                stringResource(stringRes.third),
                style = typoParagraph(24),
                color = Text1
            )
        }
        // The arrow has no content description, so accessibility services pass over it.
        Image(
            painterResource(R.drawable.ic_right_arrow_blue), null,
        )
    }

}

/**
 * The header and the card column are emitted straight into whatever layout scope the caller
 * provides. Each card's click calls the three setters in the same order: open the dialog, then set
 * the type, then set the index.
 */
@Composable
private fun DocentTotalGrid(
    setDialogState: (Pair<Boolean, String>) -> Unit,
    setDocentType: (DocentType) -> Unit,
    setDocentIndex: (String) -> Unit,
) {
    Text(
        text = stringResource(R.string.docent_choice_x2),
        modifier = Modifier.fillMaxWidth(),
        style = typoLabel(44).copy(color = text2)
    )

    Spacer(Modifier.size(48.hdp))

    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(40.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        DocentTotalButton(
            R.drawable.docent_choice_total1,
            Triple(
                R.string.docent_choice_x3,
                R.string.docent_choice_x4,
                R.string.docent_choice_x5,
            ),
            {
                // The popup key is the same string for all three cards; only the DocentType and
                // the index string differ between them, with "1", "8" and "11" used for AirHall,
                // AirForce and Engine respectively.
                setDialogState(Pair(true, "docent-move-popup"))
                setDocentType(DocentType.AirHall)
                setDocentIndex("1")
            },
        )
        DocentTotalButton(
            R.drawable.docent_choice_total2,
            Triple(R.string.docent_choice_x6, R.string.docent_choice_x7, R.string.docent_choice_x8),
            {
                setDialogState(Pair(true, "docent-move-popup"))
                setDocentType(DocentType.AirForce)
                setDocentIndex("8")
            },
        )
        DocentTotalButton(
            R.drawable.docent_choice_total3,
            Triple(R.string.docent_choice_x9, R.string.docent_choice_x10, R.string.docent_choice_x11),
            {
                setDialogState(Pair(true, "docent-move-popup"))
                setDocentType(DocentType.Engine)
                setDocentIndex("11")
            },
        )
    }
}

/*
 * Shows one tappable docent card: a cropped image above a centered caption, inside a fixed-width
 * rounded column. A tap hands three values to the caller's setters: this card's id, the Default
 * docent type, and an open dialog state tagged with the move popup's name. The card keeps no state
 * of its own, so selection and dialog visibility live with whoever supplies the setters.
 */
/**
 * Only the three setters are required; the id, caption and image fall back to defaults when
 * omitted.
 */
@Composable
fun DocentButton(
    docentId: String = "1",
    text: String = "테스트 테스트 \n가나다라마바사아자차카타파하",
    image: Painter = painterResource(R.drawable.docent_choice_1),
    setDocentIndex: (String) -> Unit,
    setDocentType: (DocentType) -> Unit,
    setDialogState: (Pair<Boolean, String>) -> Unit
) {
    // One shape clips both the column and the image, so the image's corners match the card's.
    val shape = RoundedCornerShape(48.hdp)
    val modifier = Modifier
        .clip(shape)
        .width(292.hdp)
        .wrapContentHeight()
    // Selects this docent and opens the move confirmation popup
    val onClick = remember(setDocentIndex, docentId, setDocentType, setDialogState) {
        {
            // The index and type are written before the dialog flag, so both are already updated
            // when the popup state turns true.
            setDocentIndex(docentId)
            setDocentType(DocentType.Default)
            setDialogState(Pair(true, "docent-move-popup"))
        }
    }
    // The click handler sits on the whole clipped column, so taps on the image, spacer or caption
    // all count.
    Column(
        modifier = modifier.soundClickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop fills the fixed 292 by 230 box and trims any overflow instead of leaving empty
        // bands.
        Image(
            painter = image,
            contentDescription = "플라이어 3호",
            modifier = Modifier
                .size(292.hdp, 230.hdp)
                .clip(shape),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.size(24.hdp))

        // fillMaxWidth takes the column's 292 width, so centered text wraps inside the card;
        // explicit line breaks in the caption are kept.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.hdp),
            textAlign = TextAlign.Center,
            style = typoHeading(36)
        )
    }
}

/*
 * Shows a docent picker: a title, a row of category filter chips, and a horizontally scrolling row
 * of item buttons with a scroll indicator under it. The selected filter is local state; changing
 * it recomputes the visible items and resets the shared list state to the start. The three
 * callbacks pass unchanged to each DocentItemButton. The title, spacers, chip row and column are
 * emitted straight into the caller's layout scope, so the caller decides how they stack.
 */
// A row of filter buttons above a horizontally scrolling list of docent items,
// which is filtered by the selected category.
@Composable
private fun DocentButtonGrid(
    setDialogState: (Pair<Boolean, String>) -> Unit,
    setDocentIndex: (String) -> Unit,
    setDocentType: (DocentType) -> Unit
) {
    // Built once, since remember has no keys; the last field splits items into category 0 (six
    // items) and category 1 (three items).
    val allItems = remember {
        listOf(
            DocentItem(2, R.string.docent_choice_b7, R.drawable.docent_choice_1, 0),
            DocentItem(3, R.string.docent_choice_b8, R.drawable.docent_choice_2, 0),
            DocentItem(4, R.string.docent_choice_b9, R.drawable.docent_choice_3, 0),
            DocentItem(5, R.string.docent_choice_b10, R.drawable.docent_choice_4, 0),
            DocentItem(6, R.string.docent_choice_b11, R.drawable.docent_choice_5, 0),
            DocentItem(7, R.string.docent_choice_b12, R.drawable.docent_choice_6, 0),
            DocentItem(12, R.string.docent_choice_b13, R.drawable.docent_choice_7, 1),
            DocentItem(13, R.string.docent_choice_b14, R.drawable.docent_choice_8, 1),
            DocentItem(14, R.string.docent_choice_b15, R.drawable.docent_choice_9, 1)
        )
    }
    // The selection lives only in this composable's memory, so it starts again at All whenever the
    // composable leaves and re-enters composition.
    var filter by remember { mutableStateOf(DocentFilter.All) }
    // A filter without a category shows every item
    val visibleItems = remember(filter) {
        val category = filter.category
        if (category != null) {
            // For example, a filter whose category is 1 leaves the items with indices 12, 13 and
            // 14.
            allItems.filter { it.category == category }
        } else {
            allItems
        }
    }
    // The list and DocentScrollIndicator share this one state, so the indicator follows both user
    // scrolling and the reset below.
    val listState = rememberLazyListState()

    // Jump back to the first item whenever the filter changes
    LaunchedEffect(filter) {
        // This also runs on the first composition, when the list is already at item 0, so it has
        // no visible effect then.
        listState.scrollToItem(0)
    }

    Text(
        text = stringResource(R.string.docent_choice_x12),
        modifier = Modifier.fillMaxWidth(),
        style = typoLabel(44).copy(color = text2)
    )

    Spacer(modifier = Modifier.size(48.hdp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.hdp)
    ) {
        // Chips appear in the enum's declaration order; the selected one is filled with primary,
        // and a tap changes filter, which re-runs the filtering and the scroll reset.
        DocentFilter.values().forEach { f ->
            Text(
                text = stringResource(f.labelRes),
                modifier = Modifier
                    .clip(CircleShape)
                    .background(if (filter == f) primary else secondary_alpha_50)
                    .soundClickable { filter = f }
                    .padding(horizontal = 32.hdp, vertical = 16.hdp),
                style = typoLabel(32)
            )
        }
    }

    Spacer(modifier = Modifier.size(48.hdp))

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.hdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(40.hdp)
        ) {
            // Keys must be unique, because LazyRow rejects duplicate keys, so every docentId in
            // allItems has to differ.
            items(visibleItems, key = { it.docentId }) { item ->
                DocentItemButton(
                    item = item,
                    setDocentIndex = setDocentIndex,
                    setDocentType = setDocentType,
                    setDialogState = setDialogState
                )
            }
        }

        // It sits 16.hdp below the list, centred by the column.
        DocentScrollIndicator(listState)
    }
}

// One item of the list: its id, title and image go to DocentButton with the three setters.
@Composable
private fun DocentItemButton(
    item: DocentItem,
    setDocentIndex: (String) -> Unit,
    setDocentType: (DocentType) -> Unit,
    setDialogState: (Pair<Boolean, String>) -> Unit
) {
    DocentButton(
        docentId = item.docentId.toString(),
        text = stringResource(item.titleResId),
        image = painterResource(item.imageResId),
        setDocentIndex = setDocentIndex,
        setDocentType = setDocentType,
        setDialogState = setDialogState
    )
}

/*
 * Draws a horizontal scroll indicator for a LazyListState and lets taps and drags on it scroll the
 * list. scrollMetrics turns the list layout into an item span, a maximum scroll and a thumb width.
 * The indicator maps the scroll position to a thumb offset, and scrollToTouch maps a touch x back
 * to a scroll target. Both paths call scrollMetrics on every use, so they stay in step with the
 * current layout.
 */
// Returns the item span, maximum scroll and thumb width of the list, or null when it cannot scroll.
private fun LazyListState.scrollMetrics(): ScrollMetrics? {
    val layoutInfo = layoutInfo
    val visibleItems = layoutInfo.visibleItemsInfo
    if (visibleItems.isEmpty() || layoutInfo.totalItemsCount == 0) return null
    // The content length assumes every item has the first visible item's size. For example, size
    // 100, spacing 20, 10 items and a 400 viewport give a span of 120, an extent of 1180, a max
    // scroll of 780 and a thumb of about 109.8.
    val stepSpan = visibleItems.first().size + layoutInfo.mainAxisItemSpacing
    val viewport = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
    val contentExtent = layoutInfo.totalItemsCount * stepSpan - layoutInfo.mainAxisItemSpacing
    val maxScroll = contentExtent - viewport
    // A list that fits in its viewport has nothing to scroll, and this also keeps the later
    // division by maxScroll away from zero.
    if (maxScroll <= 0) return null
    val railWidth = 324f
    return ScrollMetrics(
        itemSpan = stepSpan,
        maxScroll = maxScroll,
        thumbWidth = (railWidth * viewport / contentExtent).coerceIn(64f, railWidth),
    )
}

@Composable
private fun DocentScrollIndicator(state: LazyListState) {
    val density = LocalDensity.current.density
    val scope = rememberCoroutineScope()
    // derivedStateOf re-reads the layout on each scroll but only triggers recomposition when the
    // thumb width or progress pair changes. Keying on state rebuilds it for a new list.
    val offsetState = remember(state) {
        derivedStateOf {
            val metrics = state.scrollMetrics() ?: return@derivedStateOf null
            // With span 120, index 3 and offset 40, consumed is 400, and the progress is 400/780,
            // about 0.51.
            val consumed = state.firstVisibleItemIndex * metrics.itemSpan + state.firstVisibleItemScrollOffset
            metrics.thumbWidth to (consumed.toFloat() / metrics.maxScroll).coerceIn(0f, 1f)
        }
    }
    Box(
        modifier = Modifier
            .pointerInput(state) {
                detectTapGestures { offset -> scrollToTouch(state, scope, density, offset.x) }
            }
            .pointerInput(state) {
                detectHorizontalDragGestures(
                    onDragStart = { offset -> scrollToTouch(state, scope, density, offset.x) },
                    onHorizontalDrag = { change, _ ->
                        change.consume()
                        scrollToTouch(state, scope, density, change.position.x)
                    },
                )
            }
            .padding(8.hdp)
            .size(width = 324.hdp, height = 16.hdp),
        contentAlignment = Alignment.TopStart,
    ) {
        // When the metrics are null, neither the rail nor the thumb is drawn.
        offsetState.value?.let { (thumbWidth, progress) ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape)
                    .background(secondary_alpha_50),
            )
            // The offset places the thumb's right edge at the rail end when progress is 1.
            Box(
                modifier = Modifier
                    .offset(x = ((324 - thumbWidth) * progress).hdp)
                    .size(width = thumbWidth.hdp, height = 16.hdp)
                    .clip(RoundedCornerShape(8.hdp))
                    .background(primary),
            )
        }
    }
}

// Scrolls the list so that the thumb centre follows the touched x position.
fun scrollToTouch(state: LazyListState, scope: CoroutineScope, density: Float, touchPx: Float) {
    val metrics = state.scrollMetrics() ?: return
    val floatBy: (Float) -> Float = { dp -> dp.hdp.value * density }
    val trackPx = floatBy(324 - metrics.thumbWidth)
    val railFraction = 8f
    // Subtracting the padding and half the thumb makes the touch point mark the thumb centre. The
    // result is clamped so touches past either end pin to the limits.
    val fraction = ((touchPx - floatBy(railFraction) - floatBy(metrics.thumbWidth) / 2f) / trackPx).coerceIn(0f, 1f)
    val targetPx = (fraction * metrics.maxScroll).toInt()
    // The pixel target is split into an item index and an offset. For example, 400 with span 120
    // gives item 3 at offset 40.
    scope.launch { state.scrollToItem(targetPx / metrics.itemSpan, targetPx % metrics.itemSpan) }
}
