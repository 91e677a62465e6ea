/*
 * Draws an indoor place guide: a row of floor tabs, then a white panel with place buttons for the
 * chosen floor, a floor map with pins and a pager of photos. When movement is allowed it also
 * shows a move button and an accessibility toggle. PlaceIndoor owns two remembered values, the
 * selected floor and the selected place index. It passes them down as MutableState, so taps in
 * child composables write them directly and recompose the map, pins and photos, while a change of
 * index makes the shared view model stop speaking, speak the place and update the subtitle. A
 * place index is a position in per-floor lists kept in four separate tables (button labels, speech
 * ids, pin offsets and photo paths), which must stay in the same order.
 */
package com.lge.support.fifth.application.feature.place

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.Glide
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.dropShadow
import com.lge.support.fifth.application.ui.component.jeju.CustomHorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.component.theme.typoSub
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import unnamed.hdp

/**
 * Screen entry point. It reads the robot type and store from the shared view model, builds the
 * click handlers and hands everything to PlaceIndoorContent. The floor argument only seeds the
 * remembered state on first composition, so a different floor passed later is ignored in favour of
 * what the tabs have set.
 */
@Composable
fun PlaceIndoor(floor: IndoorFloorType = IndoorFloorType.Floor2) {
    val context = LocalContext.current
    val viewModel: SharedViewModel = LocalSharedViewModel.current
    // stateflow
    val robotType by viewModel.robotType.collectAsStateWithLifecycle()
    // Both flows are collected with lifecycle awareness, so robotType and store stay current while
    // the screen is at least started.
    val store by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    // states
    val selectedFloor = remember { mutableStateOf(floor) }
    // -1 means no place is selected, also after each floor change. None of the index tables below
    // has an entry for it, so no pins, no photos and no highlighted button appear until a place
    // button is tapped.
    val selectedPlaceIndex = remember(selectedFloor.value) { mutableIntStateOf(-1) }
    // This is recomputed on every recomposition from the current floor and index. For example,
    // Floor3 with index 0 gives "place-indoor-3f_b8", and any index outside a floor's list,
    // including -1, gives an empty id.
    val selectedButtonID = getPlaceButtonID(selectedFloor.value, selectedPlaceIndex.intValue)
    // Resolved here because stringResource needs composition, while the move handler that receives
    // it runs later, on click.
    val selectRequireText = stringResource(R.string.place_indoor_2f_x3)

    // movePlace and disableGuide are wrapped with withSound before they reach their buttons.
    // moveMap is passed unwrapped because the floor tabs use a no-ripple click.
    val movePlace = moveClick(selectedFloor, selectedPlaceIndex, viewModel, context, selectRequireText)
    // floorClick receives the selectedFloor holder rather than its value, so a read inside the
    // handler sees the floor at click time. disableClick receives the store as read in this
    // composition.
    val moveMap = floorClick(viewModel, selectedFloor)
    val disableGuide = disableClick(viewModel, store)

    // The effect is keyed only on the place index. It restarts, cancelling any earlier run, when
    // the index changes; a floor change resets the index to -1, so a tap on the new floor does. The
    // subtitle id is derived from the button id: "place-indoor-2f_b9" becomes
    // "place_indoor_2f_b9_tts".
    LaunchedEffect(selectedPlaceIndex.intValue) {
        // Runs before localSpeak so that speech for the previous place is stopped before the new
        // place is spoken.
        viewModel.stopSpeak()
        viewModel.localSpeak(selectedButtonID, 0L)
        viewModel.updateSubtitleText(
            Utils.getStringId(context, selectedButtonID.replace("-", "_") + "_tts"))
    }
    BasePageTemplate(
        backgroundResId = R.drawable.exhibit_room_background,
    ) {
        // isMovable requires an available docent and a shown floor that matches the robot: Robot1
        // only on Floor2, Robot2 only on Floor3. Because && binds tighter than ||, the inner part
        // reads (Robot1 and Floor2) or (Robot2 and Floor3). For example, Robot1 viewing Floor3
        // gives false, which hides both the move button and the accessibility toggle.
        PlaceIndoorContent(
            language = store.language,
            selectedFloor = selectedFloor,
            selectedPlaceIndex = selectedPlaceIndex,
            isMovable = store.isDocentAvailable &&
                    (robotType == RobotType.Robot1 && selectedFloor.value == IndoorFloorType.Floor2  ||
                     robotType == RobotType.Robot2 && selectedFloor.value == IndoorFloorType.Floor3), // 로봇과 도면 위치 같은경우만 기능 활성화
            onClickMoveButton = withSound(movePlace,context),
            onClickFloorButton = moveMap,
            isDisablePerson = store.disabledPerson,
            onClickDisableGuideButton = withSound(disableGuide,context),
            imageDirectoryPath = "$ROBOT_RES_PATH/place/indoor/"
        )
    }
 }

/**
 * Stateless layout shared by the screen and its preview: the title bar on top, then a box in which
 * the floor tabs and the place panel overlap. It reads and writes only the two MutableState
 * holders it is given.
 */
@Composable
fun PlaceIndoorContent(
    language: String,
    selectedFloor: MutableState<IndoorFloorType>,
    selectedPlaceIndex: MutableState<Int>,
    isMovable: Boolean,
    onClickMoveButton: () -> Unit,
    onClickFloorButton: () -> Unit,
    isDisablePerson: Boolean,
    onClickDisableGuideButton: () -> Unit,
    imageDirectoryPath: String,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleArea(
            isMovable = isMovable,
            onClickMoveButton = onClickMoveButton
        )

        Spacer(modifier = Modifier.size(47.hdp))

        // This Box stacks its children at the top-left. The panel is padded 133 down so it covers
        // the lower part of the tabs, and the zIndex values (tabs 1, panel 2) draw the panel in
        // front of them.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            FloorButtonArea(
                modifier = Modifier
                    .zIndex(1f) //특정 위치에 가장 앞으로
                    .fillMaxWidth(),
                selectedFloor = selectedFloor,
                onClickFloorButton = onClickFloorButton,
                language = language
            )

            PlaceInfoArea(
                Modifier
                    .zIndex(2f)
                    .padding(top = 133.hdp)
                    .padding(horizontal = 16.hdp)
                    .clickable(enabled = false, onClick = {}),
                language,
                selectedFloor,
                selectedPlaceIndex,
                isMovable,
                isDisablePerson,
                onClickDisableGuideButton,
                imageDirectoryPath
            )
        }
    }
}

/**
 * Title row with a move button on the right that is composed only while isMovable is true. When it
 * is false the button is absent, not just hidden, so the title stands alone at the start.
 */
@Composable
private fun TitleArea(isMovable:Boolean, onClickMoveButton: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.hdp)
            .padding(horizontal = 60.hdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.place_indoor_b1f_x1),
            style = typoMain(72),
            textAlign = TextAlign.Start,
        )

        if (isMovable) {
            // Clip and background come before clickable, so the rounded primary pill is the tap
            // target. Padding comes last, so it lies inside the clickable area.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(24.hdp))
                    .background(primary)
                    .clickable(onClick = onClickMoveButton)
                    .padding(24.hdp),
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.navi_guide_2),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.place_indoor_2f_b7),
                    style = typoHeading(32).copy(color = pureWhite)
                )
            }
        }
    }
}

/**
 * Six floor tabs in a fixed order. The selected tab has no top padding and the others are pushed
 * 48 down, so the selected tab stands 48 higher than the rest.
 */
@Composable
private fun FloorButtonArea(
    modifier: Modifier,
    selectedFloor: MutableState<IndoorFloorType>,
    onClickFloorButton: () -> Unit,
    language: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        listOf(
            IndoorFloorType.FloorB1,
            IndoorFloorType.Floor1,
            IndoorFloorType.Floor2,
            IndoorFloorType.Floor3,
            IndoorFloorType.Floor4,
            IndoorFloorType.FloorRooftop
        ).forEach { type ->
            val topPadding = if (type == selectedFloor.value) 0 else 48
            Box(
                modifier = Modifier
                    .padding(top = topPadding.hdp)
                    .noRippleClickable {
                        // The floor is written before the callback runs, so any read of
                        // selectedFloor inside onClickFloorButton already sees the tapped floor.
                        selectedFloor.value = type
                        onClickFloorButton()
                    },
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(R.drawable.place_indoor_floor_button),
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier.padding(top = 24.hdp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This when is an expression without else, so every IndoorFloorType must be
                    // listed. A new floor value fails to compile here and in the other when
                    // expressions until it is handled.
                    val textResId = when (type) {
                        IndoorFloorType.FloorB1 -> R.string.place_indoor_b1f_b1
                        IndoorFloorType.Floor1 -> R.string.place_indoor_b1f_b2
                        IndoorFloorType.Floor2 -> R.string.place_indoor_b1f_b3
                        IndoorFloorType.Floor3 -> R.string.place_indoor_b1f_b4
                        IndoorFloorType.Floor4 -> R.string.place_indoor_b1f_b5
                        IndoorFloorType.FloorRooftop -> R.string.place_indoor_b1f_b6
                    }
                    // English labels use size 32 and every other language uses 40.
                    Text(
                        text = stringResource(textResId),
                        style = typoSub(if (language == "en") 32 else 40).copy(pureWhite)
                    )
                }
            }
        }
    }
}

/**
 * Shows the chosen floor's map with one pin per stored offset for the chosen place, plus the
 * accessibility toggle in the bottom-right corner when isMovable is true. It takes plain values
 * rather than state holders, so it only reads the selection.
 */
@Composable
fun IndoorMapArea(
    selectedFloorValue: IndoorFloorType,
    selectedPlaceIndexValue: Int,
    isMovable: Boolean,
    isDisablePerson:Boolean,
    onClickDisableGuideButton:() -> Unit,
) {
    val imageMap = when(selectedFloorValue){
        IndoorFloorType.FloorB1 -> painterResource(R.drawable.place_indoor_map_b1f)
        IndoorFloorType.Floor1 -> painterResource(R.drawable.place_indoor_map_1f)
        IndoorFloorType.Floor2 -> painterResource(R.drawable.place_indoor_map_2f)
        IndoorFloorType.Floor3 -> painterResource(R.drawable.place_indoor_map_3f)
        IndoorFloorType.Floor4 -> painterResource(R.drawable.place_indoor_map_4f)
        IndoorFloorType.FloorRooftop -> painterResource(R.drawable.place_indoor_map_rooftop)
    }

    // A pin position, converted with hdp when drawn and measured from the top-left of the map box,
    // because that Box aligns its children TopStart.
    data class OffsetValues(
        val x: Int,
        val y: Int
    )

    // A place can have several pins: Floor2 index 0 adds two, at (150, 134) and (897, 149). An
    // index with no branch, including -1, leaves the list empty and no pin is drawn. The cases
    // must follow the same order as the button labels in PlaceInfoArea.
    val list = ArrayList<OffsetValues>()
    when (selectedFloorValue) {
        IndoorFloorType.FloorB1 -> {
            when (selectedPlaceIndexValue) {
                0 -> {
                    list.add(OffsetValues(60, 128))
                    list.add(OffsetValues(750, 127))
                }

                1 -> {
                    // The negative y places this pin 39 above the map's top edge.
                    list.add(OffsetValues(266, -39))
                }

                2 -> {
                    list.add(OffsetValues(440, 151))
                }

                3 -> {
                    list.add(OffsetValues(35, 300))
                }

                4 -> {
                    list.add(OffsetValues(110, 274))
                }
            }
        }

        IndoorFloorType.Floor1 -> {
            when (selectedPlaceIndexValue) {
                0 -> {
                    list.add(OffsetValues(9, 52))
                }

                1 -> {
                    list.add(OffsetValues(149, 160))
                    list.add(OffsetValues(896, 176))
                }

                2 -> {
                    list.add(OffsetValues(76, 248))
                }

                3 -> {
                    list.add(OffsetValues(117, 368))
                }

                4 -> {
                    list.add(OffsetValues(294, 179))
                }

                5 -> {
                    list.add(OffsetValues(557, 301))
                }
            }
        }

        IndoorFloorType.Floor2 -> {
            when (selectedPlaceIndexValue) {
                0 -> {
                    list.add(OffsetValues(150, 134))
                    list.add(OffsetValues(897, 149))
                }

                1 -> {
                    list.add(OffsetValues(118, 348))
                }

                2 -> {
                    list.add(OffsetValues(623, 258))
                }
            }
        }

        IndoorFloorType.Floor3 -> {
            when (selectedPlaceIndexValue) {
                0 -> {
                    list.add(OffsetValues(151, 131))
                    list.add(OffsetValues(899, 149))
                }

                1 -> {
                    list.add(OffsetValues(121, 346))
                }

                2 -> {
                    list.add(OffsetValues(510, 241))
                }
            }
        }

        IndoorFloorType.Floor4 -> {
            when (selectedPlaceIndexValue) {
                0 -> {
                    list.add(OffsetValues(66, 126))
                    list.add(OffsetValues(751, 142))
                }

                1 -> {
                    list.add(OffsetValues(37, 320))
                }

                2 -> {
                    list.add(OffsetValues(429, 288))
                }
            }
        }

        IndoorFloorType.FloorRooftop -> {
            when (selectedPlaceIndexValue) {
                0 -> {
                    list.add(OffsetValues(81, 120))
                }

                1 -> {
                    // This single place gets three pins, the most of any entry.
                    list.add(OffsetValues(220, 182))
                    list.add(OffsetValues(421, 228))
                    list.add(OffsetValues(711, 232))
                }

                2 -> {
                    list.add(OffsetValues(332, 271))
                }
            }
        }
    }

    // The 540 height matches the share of PlaceInfoArea's 1394 that is reserved for the map.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(540.hdp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(painter = imageMap, contentDescription = "indoor map")
        // Pins are drawn after the map image, and Box draws later children over earlier ones, so
        // the pins appear on top.
        list.forEach {
            Image(
                painter = painterResource(R.drawable.place_indoor_map_pin),
                contentDescription = null,
                modifier = Modifier.offset(it.x.hdp, it.y.hdp)
            )
        }

        // The toggle sits in a full-size inner Box aligned BottomEnd with 8 padding, so it ends up
        // 8 in from the map's bottom-right corner.
        if (isMovable) {
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(8.hdp),
                contentAlignment = Alignment.BottomEnd
            ) {
                DisableGuideButton(isActive = isDisablePerson, onClickDisableGuideButton)
            }
        }
    }
}

/**
 * Pill toggle whose icon is checked or unchecked from isActive. It holds no state of its own, so
 * the icon flips only when the caller's isDisablePerson changes after onClickButton runs.
 */
@Composable
private fun DisableGuideButton(
    isActive: Boolean = false,
    onClickButton:()->Unit
) {
    // Clip comes before the click and background modifiers, so the tap area and the translucent
    // fill both follow the rounded shape.
    Row(
        modifier = Modifier
            .height(48.hdp)
            .clip(RoundedCornerShape(24.hdp))
            .noRippleClickable(onClick = onClickButton)
            .background(pureBlack.copy(alpha = 0.1f))
            .padding(horizontal = 12.hdp),
        horizontalArrangement = Arrangement.spacedBy(8.hdp),
        verticalAlignment = Alignment.CenterVertically,
        ) {

        Image(
            painter = painterResource(
                if (isActive) R.drawable.ic_checked else R.drawable.ic_unchecked
            ),
            contentDescription = null,
            modifier = Modifier.size(24.hdp),
        )

        Text(
            text = stringResource(R.string.place_indoor_2f_x2),
            style = typoLabel(16),
        )
    }
}

/**
 * Pill button for one place; the 9999 corner radius is more than half of the 64 height, which
 * fully rounds the ends. Active buttons are filled with primary and have white text. Inactive ones
 * are white with a light grey border and black text.
 */
@Composable
fun PlaceButton(text: String, onClickButton: () -> Unit, isActive: Boolean) {
    Box(
        modifier = Modifier
            .height(64.hdp)
            .clip(RoundedCornerShape(9999.hdp))
            .background(if (isActive) primary else pureWhite)
            .soundClickable(onClick = onClickButton)
            .then(
                if(isActive)
                    Modifier
                else
                    Modifier.border(1.hdp, Color(0xFFCFD1D5), RoundedCornerShape(9999.hdp))
            )
            .padding(horizontal = 24.hdp, vertical = 12.hdp),
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 keeps every button one line high, which the fixed two-row height of the
        // FlowRow in PlaceInfoArea relies on.
        Text(
            text = text, style = typoLabel(32).copy(color = if (isActive) pureWhite else pureBlack), maxLines = 1
        )
    }
}


/**
 * White panel holding the place buttons, the map and the photo pager for the selected floor.
 * Tapping a button writes its position into selectedPlaceIndex, which drives the pins, the photos
 * and, through the effect in PlaceIndoor, the speech.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PlaceInfoArea(
    modifier: Modifier,
    language: String,
    selectedFloor: MutableState<IndoorFloorType>,
    selectedPlaceIndex: MutableState<Int>,
    isMovable: Boolean,
    isDisablePerson: Boolean,
    onClickDisableGuideButton: () -> Unit,
    imageDirectoryPath: String
) {
    // The list order defines the place index: position i here must match case i in
    // getPlaceButtonID, IndoorMapArea and getPlaceImage. The lists hold 5 places for B1, 6 for
    // floor 1 and 3 for each other floor.
    val contents = when (selectedFloor.value) {
        IndoorFloorType.FloorB1 -> listOf(
            stringResource(R.string.place_indoor_b1f_b7),
            stringResource(R.string.place_indoor_b1f_b8),
            stringResource(R.string.place_indoor_b1f_b9),
            stringResource(R.string.place_indoor_b1f_b10),
            stringResource(R.string.place_indoor_b1f_b11)
        )

        IndoorFloorType.Floor1 -> listOf(
            stringResource(R.string.place_indoor_1f_b7),
            stringResource(R.string.place_indoor_1f_b8),
            stringResource(R.string.place_indoor_1f_b9),
            stringResource(R.string.place_indoor_1f_b10),
            stringResource(R.string.place_indoor_1f_b11),
            stringResource(R.string.place_indoor_1f_b12)
        )

        IndoorFloorType.Floor2 -> listOf(
            stringResource(R.string.place_indoor_2f_b8),
            stringResource(R.string.place_indoor_2f_b9),
            stringResource(R.string.place_indoor_2f_b10)
        )

        IndoorFloorType.Floor3 -> listOf(
            stringResource(R.string.place_indoor_3f_b8),
            stringResource(R.string.place_indoor_3f_b9),
            stringResource(R.string.place_indoor_3f_b10)
        )

        IndoorFloorType.Floor4 -> listOf(
            stringResource(R.string.place_indoor_4f_b7),
            stringResource(R.string.place_indoor_4f_b8),
            stringResource(R.string.place_indoor_4f_b9)
        )

        IndoorFloorType.FloorRooftop -> listOf(
            stringResource(R.string.place_indoor_rooftop_b7),
            stringResource(R.string.place_indoor_rooftop_b8),
            stringResource(R.string.place_indoor_rooftop_b9)
        )
    }

    // The fixed 1394 height is the sum of its parts: top and bottom padding of 48 (96), the button
    // area 136, the map 540, the photo box 574 and two 24 gaps between the three children (48). 96
    // + 136 + 540 + 574 + 48 = 1394.
    Column(
        modifier = modifier
            .height(1394.hdp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(48.hdp))
            .dropShadow(
                shape = RoundedCornerShape(48.hdp),
                color = pureBlack.copy(alpha = 0.2f),
                blur = 10.hdp,
                offsetY = 15.hdp,
            )
            .background(pureWhite)
            .padding(horizontal = 44.hdp, vertical = 48.hdp),
        verticalArrangement = Arrangement.spacedBy(24.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        // Since maxItemsInEachRow is unbounded, wrapping depends only on width. The fixed 136
        // height fits exactly two rows of 64-high buttons with the 8 gap between them (64 + 8 +
        // 64).
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(136.hdp),
            horizontalArrangement = Arrangement.spacedBy(8.hdp),
            maxItemsInEachRow = Int.MAX_VALUE,
            verticalArrangement = Arrangement.spacedBy(8.hdp),
        ) {
            // isActive is recomputed from the current index on each recomposition, so at most one
            // button is highlighted, and none while the index is -1.
            contents.forEachIndexed { i, text ->
                val isActive = i == selectedPlaceIndex.value
                PlaceButton(
                    text = text,
                    onClickButton = {
                        selectedPlaceIndex.value = i
                    },
                    isActive = isActive
                )
            }
        }
        
        // Current values are passed instead of the holders, so the map recomposes whenever the
        // floor or the index changes.
        IndoorMapArea(selectedFloor.value, selectedPlaceIndex.value, isMovable, isDisablePerson, onClickDisableGuideButton)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(574.hdp)
                .clip(RoundedCornerShape(32.hdp)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The path list is rebuilt on every recomposition. PlaceImageArea keys its effect on
            // the list, and keys are compared by equality, so a rebuilt list with the same
            // contents does not restart the scroll.
            PlaceImageArea(
                getPlaceImage(imageDirectoryPath, selectedFloor.value, selectedPlaceIndex.value)
            )
        }
    }
}


/**
 * Horizontal pager with one page per photo path. An empty list gives zero pages, and the arrows
 * appear only for two or more photos.
 */
@Composable
private fun PlaceImageArea(placeImages: List<String>) {
    // chunked(1) wraps each path in its own list, so the page count equals placeImages.size. For
    // example, three paths give three pages.
    val images = placeImages.chunked(1)
    val pagerState = rememberPagerState(
        pageCount = { images.size }
    )

    // Restarts when the path list changes by content, which returns the pager to the first photo
    // when a place with several photos is chosen. Single-photo and empty lists skip the scroll.
    LaunchedEffect(placeImages) {
        if (images.size > 1) {
            pagerState.animateScrollToPage(0)
        }
    }

    CustomHorizontalPagerLayout(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = 16.hdp),
        leftArrow = { modifier, enable ->
            SlideButton(placeImages, R.drawable.place_indoor_left_arrow, modifier, enable)
        },
        rightArrow = { modifier, enable ->
            SlideButton(placeImages, R.drawable.place_indoor_right_arrow, modifier, enable)
        },
    ) {
        // The page value it is used directly as an index into placeImages, which lines up with the
        // pages because each page holds one path. While loading and on failure, the same
        // placeholder image is drawn over the black background.
        GlideImage(
            imageModel = { placeImages[it] },
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(32.hdp))
                .background(pureBlack),
            requestBuilder = { Glide.with(LocalContext.current).asDrawable() },
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
            ),
            previewPlaceholder = R.drawable.place_indoor_none_image,
            loading = {
                Image(
                    painter = painterResource(R.drawable.place_indoor_none_image),
                    contentDescription = null
                )
            },
            failure = {
                Image(
                    painter = painterResource(R.drawable.place_indoor_none_image),
                    contentDescription = null
                )
            }
        )
    }
}

/**
 * Pager arrow. With fewer than two photos nothing is composed. Otherwise hiding uses alpha 0
 * instead of removal, so the button keeps its 64 size in the layout, and the pager's own modifier,
 * appended last with then, still applies.
 */
@Composable
private fun SlideButton(
    placeImages: List<String>,
    iconResource: Int,
    modifier: Modifier,
    isVisible: Boolean
) {
    if (placeImages.size >= 2) {
        Surface(
            modifier = Modifier
                .size(64.hdp)
                .alpha(if (isVisible) 1f else 0f)
                .then(modifier),
            shape = RoundedCornerShape(16.hdp),
            color = Color(0x806B7286)
        ) {
            Image(
                painter = painterResource(iconResource),
                contentDescription = null,
                modifier = Modifier
                    .padding(vertical = 16.hdp)
                    .padding(horizontal = 16.hdp)
                    .size(32.hdp)
            )
        }
    }
}


// ID of the selected place button, used for speech and subtitle lookup
@Composable
private fun getPlaceButtonID(type: IndoorFloorType, placeIndex: Int): String =
    when (type) {
        // Maps a floor and index to the id used for speech; PlaceIndoor turns it into a subtitle
        // string name by replacing hyphens with underscores and adding "_tts". The cases follow
        // the label order in PlaceInfoArea, which is why Floor2 and Floor3 start at b8 while the
        // other floors start at b7.
        IndoorFloorType.FloorB1 -> {
            when (placeIndex) {
                0 -> "place-indoor-b1f_b7"
                1 -> "place-indoor-b1f_b8"
                2 -> "place-indoor-b1f_b9"
                3 -> "place-indoor-b1f_b10"
                4 -> "place-indoor-b1f_b11"
                else -> ""
            }
        }

        IndoorFloorType.Floor1 -> {
            when (placeIndex) {
                0 -> "place-indoor-1f_b7"
                1 -> "place-indoor-1f_b8"
                2 -> "place-indoor-1f_b9"
                3 -> "place-indoor-1f_b10"
                4 -> "place-indoor-1f_b11"
                5 -> "place-indoor-1f_b12"
                else -> ""
            }
        }

        IndoorFloorType.Floor2 -> {
            when (placeIndex) {
                0 -> "place-indoor-2f_b8"
                1 -> "place-indoor-2f_b9"
                2 -> "place-indoor-2f_b10"
                else -> ""
            }
        }

        IndoorFloorType.Floor3 -> {
            when (placeIndex) {
                0 -> "place-indoor-3f_b8"
                1 -> "place-indoor-3f_b9"
                2 -> "place-indoor-3f_b10"
                else -> ""
            }
        }

        IndoorFloorType.Floor4 -> {
            when (placeIndex) {
                0 -> "place-indoor-4f_b7"
                1 -> "place-indoor-4f_b8"
                2 -> "place-indoor-4f_b9"
                else -> ""
            }
        }

        IndoorFloorType.FloorRooftop -> {
            when (placeIndex) {
                0 -> "place-indoor-rooftop_b7"
                1 -> "place-indoor-rooftop_b8"
                2 -> "place-indoor-rooftop_b9"
                else -> ""
            }
        }
    }

/**
 * Builds the photo paths for a place under imageDirectoryPath. Only some places have photos: B1
 * indexes 2 and 4, floor 1 indexes 4 and 5, index 2 on floors 2 to 4, and rooftop indexes 1 and 2.
 * Every other index, including -1, returns an empty list, which leaves the pager without pages.
 */
private fun getPlaceImage(
    imageDirectoryPath: String, floor: IndoorFloorType, placeIndex: Int
): List<String> {
    val resList = ArrayList<String>()
    when (floor) {
        IndoorFloorType.FloorB1 -> {
            when (placeIndex) {
                2 -> {
                    // A place with several photos gets numbered suffixes _1, _2 and so on, and
                    // these become pager pages in the order they are added.
                    resList.add("$imageDirectoryPath/place-indoor-b1f_b9_1")
                    resList.add("$imageDirectoryPath/place-indoor-b1f_b9_2")
                }

                // A single photo uses the bare name with no suffix, and with one page the pager
                // shows no arrows.
                4 -> resList.add("$imageDirectoryPath/place-indoor-b1f_b11")
            }
        }

        IndoorFloorType.Floor1 -> {
            when (placeIndex) {
                4 -> resList.add("$imageDirectoryPath/place-indoor-1f_b11")
                5 -> resList.add("$imageDirectoryPath/place-indoor-1f_b12")
            }
        }

        IndoorFloorType.Floor2 -> {
            when (placeIndex) {
                2 -> {
                    resList.add("$imageDirectoryPath/place-indoor-2f_b10_1")
                    resList.add("$imageDirectoryPath/place-indoor-2f_b10_2")
                    resList.add("$imageDirectoryPath/place-indoor-2f_b10_3")
                }
            }
        }

        IndoorFloorType.Floor3 -> {
            when (placeIndex) {
                2 -> {
                    resList.add("$imageDirectoryPath/place-indoor-3f_b10_1")
                    resList.add("$imageDirectoryPath/place-indoor-3f_b10_2")
                    resList.add("$imageDirectoryPath/place-indoor-3f_b10_3")
                }
            }
        }

        IndoorFloorType.Floor4 -> {
            when (placeIndex) {
                2 -> {
                    resList.add("$imageDirectoryPath/place-indoor-4f_b9_1")
                    resList.add("$imageDirectoryPath/place-indoor-4f_b9_2")
                    resList.add("$imageDirectoryPath/place-indoor-4f_b9_3")
                }
            }
        }

        IndoorFloorType.FloorRooftop -> {
            when (placeIndex) {
                1 -> {
                    resList.add("$imageDirectoryPath/place-indoor-rooftop_b8_1")
                    resList.add("$imageDirectoryPath/place-indoor-rooftop_b8_2")
                    resList.add("$imageDirectoryPath/place-indoor-rooftop_b8_3")
                }

                2 -> {
                    resList.add("$imageDirectoryPath/place-indoor-rooftop_b9_1")
                    resList.add("$imageDirectoryPath/place-indoor-rooftop_b9_2")
                    resList.add("$imageDirectoryPath/place-indoor-rooftop_b9_3")
                }

            }
        }
    }
    return resList
}

/**
 * Preview with fixed state: Floor2 with place index 2 preselected and isMovable true. The move
 * button, the toggle and the single pin at (623, 258) all show, and every handler does nothing.
 */
@CLOiPreviews
@Composable
fun PreviewPlaceIndoor() {
    Box {
        Image(
            painter = painterResource(R.drawable.exhibit_room_background),
            contentDescription = null
        )

        // remember keeps these values across preview recompositions, so taps on tabs or buttons in
        // an interactive preview change the selection.
        val selectedPlaceIndex = remember { mutableIntStateOf(2) }
        val selectedFloor = remember { mutableStateOf(IndoorFloorType.Floor2) }

        Box(
            modifier = Modifier
                .padding(top = 160.hdp),
            contentAlignment = Alignment.TopStart,
        ) {
            PlaceIndoorContent(
                language = "ko",
                selectedFloor = selectedFloor,
                selectedPlaceIndex = selectedPlaceIndex,
                isMovable = true,
                onClickMoveButton = {},
                onClickFloorButton = {},
                isDisablePerson = true,
                onClickDisableGuideButton = {},
                imageDirectoryPath = ""
            )
        }
    }
}
