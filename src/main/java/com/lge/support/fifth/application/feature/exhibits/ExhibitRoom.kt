/*
 * Shows one floor's exhibit room page and connects its content to the shared view model and a
 * Hilt-provided ExhibitViewModel. The collection list, room index and page number are collected
 * from the exhibit view model with lifecycle awareness and passed down to ExhibitRoomContent. User
 * actions come back up as callbacks, which either change the view model's index or page or send
 * events to the shared view model. When the fetched collection list is empty, the current room's
 * title is sent to the chatbot instead.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.util.localSharedViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import unnamed.getHdp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import unnamed.hdp
import unnamed.hsp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import com.lge.support.fifth.application.ui.component.theme.secondary
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.modifier.advancedShadow
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.graphics.RectangleShape
import com.lge.support.fifth.application.ui.component.dropShadow
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoNumber
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.draw.alpha
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.ui.component.theme.gray6
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.util.CLOiPreviews
import kotlin.collections.emptyList
import kotlin.text.repeat

@Composable
fun ExhibitRoom(
    type: ExhibitFloorType = ExhibitFloorType.Floor2
) {
    val sharedViewModel = localSharedViewModel.current
    // The store supplies the language used for fetching, for the chatbot profile name and for the
    // content.
    val store by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val exhibitViewModel = hiltViewModel<ExhibitViewModel>()

    val collectionCollectionDataList = exhibitViewModel.collectionCollectionDataList.collectAsStateWithLifecycle()
    val exhibitRoomIndex = exhibitViewModel.exhibitRoomIndex.collectAsStateWithLifecycle()
    val exhibitRoomPageNo = exhibitViewModel.exhibitRoomPageNo.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once each time the page enters composition. It uses the language
    // at that moment, so a later language change does not fetch again.
    LaunchedEffect(Unit) {
        exhibitViewModel.fetchCollectionDataList(store.language)
    }

    // This runs on first composition with whatever list the view model holds, and again whenever a
    // different list value arrives. The room index is read but is not a key, so changing only the
    // index does not re-run it.
    LaunchedEffect(collectionCollectionDataList.value) {
        // 전시 자료 목록이 비어 있으면 현재 전시실 제목으로 챗봇에 질의한다
        if (collectionCollectionDataList.value.collectionList.isEmpty()) {
            // The title is chosen by floor and then by room index. For example, Floor3 with index
            // 2 gives its second title. An index outside 1..6 (1..5 on Floor4) gives an empty
            // string, and that empty title is still sent.
            val title = when (type) {
                ExhibitFloorType.Floor2 -> {
                    when (exhibitRoomIndex.value) {
                        1 -> "2층 프롤로그"
                        2 -> "민주공화제를 받아들이다"
                        3 -> "국민이 주인인 나라를 세우다"
                        4 -> "우리나라 최초의 민주공화제 정부, 대한민국 임시정부"
                        5 -> "대한민국 임시정부, 정부로서 활동하다"
                        6 -> "나라를 위해 목숨을 바치다"
                        else -> ""
                    }
                }
                ExhibitFloorType.Floor3 -> {
                    when (exhibitRoomIndex.value) {
                        1 -> "3층 프롤로그"
                        2 -> "우리나라 최초의 국회, 대한민국 임시의정원"
                        3 -> "이념을 넘어 하나 되다"
                        4 -> "대한민국 임시정부 요인과 가족들의 삶"
                        5 -> "대한민국 임시정부를 도운 사람들"
                        6 -> "대한민국 임시정부와 태평양전쟁"
                        else -> ""
                    }
                }
                ExhibitFloorType.Floor4 -> {
                    when (exhibitRoomIndex.value) {
                        1 -> "4층 프롤로그"
                        2 -> "광복, 빛을 되찾다 전시실 전시품 목록"
                        3 -> "대한민국 임시정부, 새나라의 희망을 품고 돌아오다"
                        4 -> "대한민국 임시정부에서 대한민국 정부로"
                        5 -> "에필로그"
                        else -> ""
                    }
                }
            }
            sharedViewModel.receiveEvent(
                Event.ChatbotBreakQueryEvent(
                    title
                )
            )
        }
    }

    BasePageTemplate(
        backgroundImg = R.drawable.exhibit_room_background
    ) {
        ExhibitRoomContent(
            type = type,
            navigateBack = {
                when(it) {
                    // Action code 0 is accepted but does nothing.
                    0 -> {
                    }
                    1 -> {
                        // '전시실 정보 이동' 버튼
                        exhibitViewModel.setExhibitRoomProfile(type)
                    }
                    // The exhibition name comes from the floor type's model in the current store
                    // language, with an empty keyword and no tags.
                    2 -> {
                        // 채팅: 해당 층에 대한 정보를 챗봇에게 전달
                        sharedViewModel.receiveEvent(
                            Event.ChatbotExhibitProfileEvent(
                                exhibition = type.asModel(language = store.language).name,
                                keyword = "",
                                tag = emptyList()
                            )
                        )
                    }
                    else -> {

                    }
                }
            },
            collectionList = collectionCollectionDataList.value.collectionList,
            navigateCollection = { collection ->
                sharedViewModel.receiveEvent(
                    Event.NavigateEvent(CollectionDetail(collection))
                )
            },
            exhibitInfoActions = {
                if(it == 0) {
                    // Action 0 steps to the previous room and any other value steps to the next.
                    // Both read the view model's current value rather than the collected state.
                    // The page is reset to 0, the first page, so moving from room 3 gives room 2,
                    // page 0.
                    exhibitViewModel.setExhibitRoomIndex(exhibitViewModel.exhibitRoomIndex.value - 1)
                    exhibitViewModel.setExhibitRoomPageNo(0)
                } else {
                    exhibitViewModel.setExhibitRoomIndex(exhibitViewModel.exhibitRoomIndex.value + 1)
                    exhibitViewModel.setExhibitRoomPageNo(0)
                }
            },
            exhibitRoomIndex = exhibitRoomIndex.value,
            exhibitRoomPageNo = exhibitRoomPageNo.value,
            setExhibitRoomPageNo = {
                exhibitViewModel.setExhibitRoomPageNo(it)
            },
            language = store.language
        )
    }
}

/*
 * Renders one exhibit floor screen as a vertical stack of floor navigation, floor map, a divider,
 * the selected room's title and a paged collection list. All state (floor, selected room, page
 * number, language) comes from the caller, and every tap is passed back through a callback instead
 * of changing anything here. Switching floors always sends the list back to page zero.
 */
// Lays out the floor buttons, the floor map, the room title and the collection list.
@Composable
fun ExhibitRoomContent(
    currentFloor: ExhibitFloorType = ExhibitFloorType.Floor2,
    onClickNextFloorButton: (ExhibitFloorType) -> Unit = {},
    collectionDataList: List<CollectionData> = emptyList(),
    onClickRoom: (Int) -> Unit,
    onClickCollection: (CollectionData) -> Unit,
    selectedRoomIndex: Int,
    selectedPageNo: Int,
    updatePageNo: (Int) -> Unit,
    language: String,
) {
    // The outer padding comes before the 48-unit spacing, so that spacing only separates the
    // children and does not add space at the edges.
    Column(
        modifier = Modifier
            .padding(top = getHdp(48))
            .padding(horizontal = getHdp(60)),
        verticalArrangement = Arrangement.spacedBy(getHdp(48)),
        horizontalAlignment = Alignment.Start
    ) {
        // Each `when` below is an exhaustive expression with no `else`, so adding a floor type
        // means adding a branch to every one of them.
        FloorTitleLayout(
            title = when (currentFloor) {
                ExhibitFloorType.Floor2 -> stringResource(R.string.exhibit_room_2f_x1)
                ExhibitFloorType.Floor3 -> stringResource(R.string.exhibit_room_3f_x1)
                ExhibitFloorType.Floor4 -> stringResource(R.string.exhibit_room_4f_x1)
            },
            leftButtonText = when (currentFloor) {
                ExhibitFloorType.Floor2 -> stringResource(R.string.exhibit_room_2f_b1)
                ExhibitFloorType.Floor3 -> stringResource(R.string.exhibit_room_3f_b1)
                ExhibitFloorType.Floor4 -> stringResource(R.string.exhibit_room_4f_b1)
            },
            rightButtonText = when (currentFloor) {
                ExhibitFloorType.Floor2 -> stringResource(R.string.exhibit_room_2f_b2)
                ExhibitFloorType.Floor3 -> stringResource(R.string.exhibit_room_3f_b2)
                ExhibitFloorType.Floor4 -> stringResource(R.string.exhibit_room_4f_b2)
            },
            onClickLeftButton = {
                when (currentFloor) {
                    // The first button goes to the lower of the two other floors (2F to 3F, 3F or
                    // 4F to 2F), so its label must name that floor.
                    ExhibitFloorType.Floor2 -> onClickNextFloorButton(ExhibitFloorType.Floor3)
                    ExhibitFloorType.Floor3 -> onClickNextFloorButton(ExhibitFloorType.Floor2)
                    ExhibitFloorType.Floor4 -> onClickNextFloorButton(ExhibitFloorType.Floor2)
                }
                updatePageNo(0)
            },
            onClickRightButton = {
                when (currentFloor) {
                    // The second button goes to the higher of the two other floors (2F or 3F to
                    // 4F, 4F to 3F).
                    ExhibitFloorType.Floor2 -> onClickNextFloorButton(ExhibitFloorType.Floor4)
                    ExhibitFloorType.Floor3 -> onClickNextFloorButton(ExhibitFloorType.Floor4)
                    ExhibitFloorType.Floor4 -> onClickNextFloorButton(ExhibitFloorType.Floor3)
                }
                updatePageNo(0)
            }
        )

        // The map reports the tapped room index unchanged, and it highlights the room matching
        // `selectedRoomIndex`.
        MapLayout(
            floor = currentFloor,
            onClickRoom = {
                onClickRoom(it)
            },
            clickEnabled = true,
            selectedRoomIndex = selectedRoomIndex,
            language = language
        )

        Spacer(
            Modifier
                .fillMaxWidth()
                .height(getHdp(4))
                .background(pureBlack)
        )

        // The title depends on both the floor and the room index, so the same index gives
        // different titles on different floors.
        RoomTitleLayout(getRoomTitle(currentFloor, selectedRoomIndex))

        // The list uses the same `updatePageNo` callback that the floor buttons use to reset
        // paging.
        CollectionListLayout(collectionDataList, onClickCollection, selectedPageNo, updatePageNo)
    }
}

/*
 * Builds a header row with a title on the left and a pair of identical pill-shaped buttons on the
 * right. FloorTitleLayout arranges the row and passes each button's label and click callback
 * straight to FloorButton, which draws the button and calls back through soundClickable. No state
 * is kept here, so the caller supplies any new title or labels on recomposition.
 */
// Places a floor title beside two floor buttons.
@Composable
private fun FloorTitleLayout(
    title: String = "",
    leftButtonText: String = "",
    rightButtonText: String = "",
    onClickLeftButton: () -> Unit = {},
    onClickRightButton: () -> Unit = {},
) {
    // SpaceBetween pushes the title to the start and the button pair to the end, and
    // CenterVertically centres both inside the fixed 140-unit height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.hdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed width and at most two lines keep a long title in its own area beside the
        // buttons.
        AutoSizeText(
            modifier = Modifier.width(650.hdp),
            text = title,
            alignment = Alignment.CenterStart,
            style = typoHeading(56),
            fontSize = 56.hsp,
            maxLines = 2,
        )
        // This inner row is only as wide as its two buttons and keeps them 10 units apart.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(10.hdp),
            verticalAlignment = Alignment.Top
        ) {
            // The two buttons differ only in label and callback, and the empty defaults give a
            // blank label and a click that does nothing.
            FloorButton(text = leftButtonText, onClick = onClickLeftButton)
            FloorButton(text = rightButtonText, onClick = onClickRightButton)
        }
    }
}

/**
 * Draws one fixed-size 142 by 66 button whose label is followed by an arrow.
 */
@Composable
private fun FloorButton(text: String, onClick: () -> Unit) {
    // Clipping to CircleShape before background and soundClickable makes the fill and the click
    // feedback follow the rounded shape.
    Row(
        modifier = Modifier
            .size(142.hdp, 66.hdp)
            .clip(CircleShape)
            .background(primary)
            .soundClickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(8.hdp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // White text is set over the primary fill so the label stays readable.
        Text(
            text = text,
            style = typoHeading(32).copy(color = Color.White)
        )
        // The arrow is decorative, so its null contentDescription keeps screen readers from
        // announcing it.
        Image(
            painter = painterResource(R.drawable.exhibit_room_right_arrow),
            contentDescription = null,
        )
    }
}

/*
 * Renders one exhibit floor as a map image with numbered room buttons laid over it at fixed
 * positions, then a caption, then the room titles split into two columns. The floor value drives
 * every choice: the drawable, the button list, the caption gap, the spacer height, and the offsets
 * and widths of the title columns. The same button list feeds both the overlay and the title
 * columns, so a room's number ties its map button to its title. Clicks go straight to onClickRoom
 * through each button, and the function keeps no state of its own.
 */
// Draws the floor map with its room buttons, followed by the room titles in columns of three.
@Composable
fun MapLayout(
    floor: ExhibitFloorType,
    onClickRoom: (Int) -> Unit,
    clickEnabled: Boolean,
    selectedRoomIndex: Int = 0,
    language: String
) {
    // The when is used as an expression with no else branch, so a new ExhibitFloorType value will
    // not compile until it gets a drawable here and a case in the other floor switches below.
    val image = when(floor) {
        ExhibitFloorType.Floor2 -> R.drawable.exhibit_room_map_2f
        ExhibitFloorType.Floor3 -> R.drawable.exhibit_room_map_3f
        ExhibitFloorType.Floor4 -> R.drawable.exhibit_room_map_4f
    }

    // Each entry's number is both the button's label and the value compared against
    // selectedRoomIndex. The paddings are start and top offsets, passed on together with the map
    // Box's TopStart alignment. Floors 2 and 3 list six rooms and Floor4 lists five.
    val floorDatas = when (floor) {
        ExhibitFloorType.Floor2 -> {
            listOf(
                ExhibitButtonData(
                    number = 1,
                    paddingValues = PaddingValues(
                        start = 219.hdp, top = 72.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 2,
                    paddingValues = PaddingValues(
                        start = 266.hdp, top = 204.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 3,
                    paddingValues = PaddingValues(
                        start = 356.hdp, top = 116.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 4,
                    paddingValues = PaddingValues(
                        start = 482.hdp, top = 118.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 5,
                    paddingValues = PaddingValues(
                        start = 687.hdp, top = 118.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 6,
                    paddingValues = PaddingValues(
                        start = 357.hdp, top = 13.hdp
                    )
                )
            )
        }

        ExhibitFloorType.Floor3 -> {
            listOf(
                ExhibitButtonData(
                    number = 1,
                    paddingValues = PaddingValues(
                        start = 122.hdp, top = 161.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 2,
                    paddingValues = PaddingValues(
                        start = 252.hdp, top = 237.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 3,
                    paddingValues = PaddingValues(
                        start = 199.hdp, top = 36.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 4,
                    paddingValues = PaddingValues(
                        start = 540.hdp, top = 225.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 5,
                    paddingValues = PaddingValues(
                        start = 487.hdp, top = 36.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 6,
                    paddingValues = PaddingValues(
                        start = 697.hdp, top = 16.hdp
                    )
                )
            )
        }

        // Floor4 has only five entries, so its title columns below come out as three titles and
        // two titles.
        ExhibitFloorType.Floor4 -> {
            listOf(
                ExhibitButtonData(
                    number = 1,
                    paddingValues = PaddingValues(
                        start = 728.hdp, top = 71.hdp
                    )
                ),

                ExhibitButtonData(
                    number = 2,
                    paddingValues = PaddingValues(
                        start = 774.hdp, top = 137.hdp
                    )
                ),
                ExhibitButtonData(
                    number = 3,
                    paddingValues = PaddingValues(
                        start = 537.hdp, top = 14.hdp
                    )
                ),

                ExhibitButtonData(
                    number = 4,
                    paddingValues = PaddingValues(
                        start = 239.hdp, top = 160.hdp
                    )
                ),

                ExhibitButtonData(
                    number = 5,
                    paddingValues = PaddingValues(
                        start = 14.hdp, top = 185.hdp
                    )
                )
            )
        }
    }
    // The fixed height with centred arrangement places the map block, the spacer and the titles in
    // the middle of a 534-tall area.
    Column(
        modifier = Modifier
            .height(534.hdp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(
                when(floor) {
                    // The gap between the map and its caption is set per floor, and Floor3 uses a
                    // negative value.
                    ExhibitFloorType.Floor2 -> 5.hdp
                    ExhibitFloorType.Floor3 -> (-14).hdp
                    ExhibitFloorType.Floor4 -> 11.hdp

                }
            ),
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(image),
                    contentDescription = "exhibit_room_map"
                )
                // A button is marked selected only when selectedRoomIndex equals its number. With
                // the default of 0 no button matches, since numbers start at 1. Every button gets
                // the same onClickRoom and clickEnabled.
                floorDatas.forEach { data ->
                    ExhibitButtonLayout(
                        data.number,
                        data.paddingValues,
                        onClickRoom, clickEnabled,
                        selectedRoomIndex == data.number
                    )
                }
            }
            // The caption is aligned to the end edge of a column as wide as the full-width map
            // Box, so in left-to-right layouts it sits under the right side of the map.
            Text(
                stringResource(R.string.exhibit_room_2f_x2),
                modifier = Modifier.align(Alignment.End),
                style = typoLabel(16).copy(color = secondary)
            )
        }

        // Floor4 gets a 31 gap before the titles, and the other floors get 7.
        Spacer(
            modifier = Modifier.height(
                when(floor) {
                    ExhibitFloorType.Floor4 -> 31.hdp
                    else -> 7.hdp
                }
            )
        )
        // chunked(3) splits the list in number order. Six rooms give [1,2,3] and [4,5,6], and
        // Floor4's five give [1,2,3] and [4,5], so there are always two rows here.
        val rows = floorDatas.chunked(3)
        // Both title columns sit in one Box aligned TopStart, so they start at the same top edge
        // and are placed side by side only by their start padding.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            rows.forEachIndexed { index, rowList ->

                val columnStartPadding = when (index) {
                    // The first column starts at 102, except on Floor4 where it starts at 0. The
                    // second column starts at 445 on Floor2 and at 525 otherwise. For example, on
                    // Floor3 titles 1 to 3 start at 102 and titles 4 to 6 start at 525.
                    0 -> when(floor) {
                        ExhibitFloorType.Floor4 -> 0
                        else -> 102
                    }
                    else -> when(floor) {
                        ExhibitFloorType.Floor2 -> 445
                        else -> 525
                    }
                }

                Column(
                    modifier = Modifier
                        .padding(start = columnStartPadding.hdp)
                        .let {
                            // Only the first column gets a fixed width, and it always ends before
                            // the second column begins. On Floor2 it runs from 102 to 436, short
                            // of 445. On Floor3 it runs from 102 to 488, and on Floor4 from 0 to
                            // 488, both short of 525.
                            if (index == 0) {
                                when (floor) {
                                    ExhibitFloorType.Floor2 -> it.width(
                                        334.hdp
                                    )

                                    ExhibitFloorType.Floor3 -> it.width(386.hdp)

                                    ExhibitFloorType.Floor4 -> it.width(488.hdp)
                                }
                            } else {
                                // The second column keeps its content width.
                                it
                            }
                        },
                    verticalArrangement = Arrangement.spacedBy(9.hdp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Titles come from getRoomTitle by floor and number. This is the only place
                    // language is used: it is passed to each RoomButton.
                    rowList.forEach { data ->
                        RoomButton(
                            roomNumber = data.number,
                            roomTitle = getRoomTitle(floor, data.number),
                            language = language
                        )
                    }
                }
            }
        }
    }
}

/*
 * Renders one room entry as a horizontal row: a small black badge showing the room number in
 * white, then the room title. It holds no state and is driven only by its three parameters, with
 * the title's heading size chosen from the language code.
 */
// A room button: a shadowed number badge next to the room title.
@Composable
fun RoomButton(
    roomNumber: Int,
    roomTitle: String,
    language: String,
) {
    // Top alignment keeps the badge level with the title's first line when the title wraps onto a
    // second line.
    Row (
        horizontalArrangement = Arrangement.spacedBy(14.hdp),
        verticalAlignment = Alignment.Top
    ){
        Box(
            contentAlignment = Alignment.TopCenter
        ){
            // Modifier order matters here: the shadow comes first so it is drawn beneath the black
            // fill, and padding placed after the fixed 16 by 24 size shrinks the inner area
            // instead of enlarging the badge.
            Box(
                Modifier
                    .advancedShadow(alpha = 0.65f, offsetY = 4.hdp, shadowBlurRadius = 4.hdp)
                    .background(pureBlack)
                    .size(width = 16.hdp, height = 24.hdp)
                    .padding(horizontal = 4.5.hdp, vertical = 2.hdp),
                contentAlignment = Alignment.Center
            ){
                // The digits get only the width left after horizontal padding, 16 minus 2 × 4.5,
                // which is 7.
                Text(
                    text = roomNumber.toString(),
                    style = typoHeading(16).copy(color = pureWhite),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Only the exact value "en" gets size 16, and any other value, such as "ko", gets 20; text
        // past two lines is cut off.
        Text(
            text = roomTitle,
            maxLines = 2,
            style = typoHeading(if(language == "en") 16 else 20),
        )
    }
}

// Numbered exhibit button: a triangle marker above it while clickable,
// and a shadow beneath the number box while it is not selected.
@Composable
private fun ExhibitButtonLayout(
    number: Int,
    paddingValues: PaddingValues,
    onClickButton: (Int) -> Unit,
    clickEnabled: Boolean,
    isSelected: Boolean,
) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .size(width = 30.66.hdp, height = 83.hdp)
            .noRippleClickable(clickEnabled) { onClickButton(number) },
        verticalArrangement = Arrangement.spacedBy(7.hdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (clickEnabled) {
            Image(
                painter = painterResource(R.drawable.map_button_triangle),
                contentDescription = null
            )
        } else {
            Spacer(modifier = Modifier.size(26.hdp))
        }
        Box(
            modifier = Modifier
                .size(30.hdp, 47.hdp)
                .run {
                    if (!isSelected) {
                        dropShadow(
                            shape = RectangleShape,
                            color = pureBlack.copy(alpha = 0.65f),
                            blur = 4.hdp,
                            spread = 4.hdp,
                        )
                    } else {
                        this
                    }
                }
                .background(
                    if (isSelected) pureWhite.copy(alpha = 0.5f)
                    else pureBlack
                )
                .border(4.hdp, pureBlack)
                .padding(9.hdp, 6.hdp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "$number",
                textAlign = TextAlign.Center,
                style = typoNumber(28).copy(
                    color = if (isSelected) text1
                    else pureWhite
                )
            )
        }
    }
}

@Composable
private fun RoomTitleLayout(roomTitleText: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            // The `$...$` placeholder in the resource is replaced by the room title
            text = stringResource(R.string.exhibit_room_2f_x9)
                .replace("\\$.*\\$".toRegex(), roomTitleText),
            textAlign = TextAlign.Start,
            style = typoHeading(40),
            maxLines = 2,
        )
    }
}

/*
 * Shows collections as a horizontal pager where each page holds up to six tiles in rows of three,
 * with a round back button. The list is split into pages by itemCount, and the number of chunks
 * sets the page count. The page first shown comes from selectedPageNo. Each later page change is
 * reported through updatePageNo, so a caller that stores it can reopen the pager on the same page.
 */
@Composable
private fun CollectionListLayout(
    collections: List<CollectionData>,
    onClickCollection: (CollectionData) -> Unit,
    selectedPageNo: Int,
    updatePageNo: (Int) -> Unit,
) {
    // One pager page per chunk of collections
    val chunkedCollections = collections.chunked(itemCount)

    // Page count is the number of chunks: 14 collections split into pages of 6, 6 and 2 give 3
    // pages, and an empty list gives 0 pages.
    val pagerState = rememberPagerState(initialPage = selectedPageNo) { chunkedCollections.size }
    val currentPage = pagerState.currentPage

    // Keyed on currentPage, so it reports the first page on entry and runs again on every page
    // change.
    LaunchedEffect(currentPage) { updatePageNo(pagerState.currentPage) }

    HorizontalPagerLayout(
        pagerState = pagerState,
        totalPages = chunkedCollections.size,
        contentPadding = PaddingValues(),
        previousButton = { isEnabled -> BackwardButton(Modifier, isEnabled) },
        pageIndicatorContent = {},
    ) {
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 1.hdp)
                .height(548.hdp),
            horizontalArrangement = Arrangement.spacedBy(8.hdp),
            verticalArrangement = Arrangement.spacedBy(8.hdp, Alignment.Top),
            maxItemsInEachRow = 3,
        ) {
            // `it` is the page index. A collection with no images gets an empty image URL.
            chunkedCollections[it].forEach { collection ->
                ItemLayout(
                    imageUri = collection.images.firstOrNull().orEmpty(),
                    name = collection.title,
                    onClick = { onClickCollection(collection) },
                )
            }
        }
    }
}

/**
 * Six per page with three per row gives at most two rows on a page.
 */
private const val itemCount = 6
@Composable
private fun BackwardButton(modifier: Modifier, isEnabled: Boolean) {
    // Alpha comes after background in the chain, so a disabled button dims only the arrow and
    // keeps the circle opaque. The caller's modifier is applied last.
    Box(
        modifier = Modifier
            .size(96.hdp)
            .background(primary, CircleShape)
            .clip(CircleShape)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_left_arrow),
            contentDescription = null,
        )
    }
}

/*
 * Draws two exhibit-screen pieces in Compose: a round arrow button whose opacity reflects an
 * enabled flag, and a private card that shows a remote image above a caption and runs a callback
 * when tapped. The card loads its image with Glide through Landscapist. While the image loads it
 * shows a dark gradient with a spinner, and if loading fails it shows a gray box with a default
 * picture. All sizes are given in hdp units.
 */
/**
 * The enabled flag only changes opacity, so a disabled button still reacts to any click the caller
 * puts in the modifier, which is chained after the circle styling.
 */
@Composable
fun ForwardButton(modifier: Modifier, isEnabled: Boolean) {
    // A disabled button is drawn at 40 percent opacity.
    val alpha = if (isEnabled) 1.0f else 0.4f
    Box(
        modifier = Modifier
            .size(96.hdp)
            .background(primary, CircleShape)
            .clip(CircleShape)
            .alpha(alpha)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = null
        )
    }
}

/**
 * The card is 314 by 270 with 16 of padding on every side, which leaves 282 by 238 inside. The 282
 * width matches the image box exactly, and the height is filled by the 170 image, the 8 spacing
 * and the 60 caption area (170 + 8 + 60 = 238).
 */
@Composable
private fun ItemLayout(imageUri: String, name: String, onClick: () -> Unit) {
    // The clip comes before soundClickable, so the touch area follows the rounded corners instead
    // of the square bounds.
    Column(
        modifier = Modifier
            .size(314.hdp, 270.hdp)
            .clip(RoundedCornerShape(24.hdp))
            .soundClickable(onClick = onClick)
            .background(pureWhite.copy(alpha = 0.5f))
            .padding(16.hdp),
        verticalArrangement = Arrangement.spacedBy(8.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.size(282.hdp, 170.hdp),
            contentAlignment = Alignment.Center
        ) {
            // FillBounds stretches the image to fill 282 by 170 without keeping its aspect ratio,
            // and the placeholder is only used in previews.
            GlideImage(
                imageModel = { imageUri },
                modifier = Modifier.fillMaxSize(),
                requestOptions = { RequestOptions() },
                imageOptions = ImageOptions(contentScale = ContentScale.FillBounds),
                previewPlaceholder = R.drawable.collection_default,
                loading = {
                    val gradient = Brush.linearGradient(
                        colors = listOf(
                            pureBlack,
                            pureBlack.copy(alpha = 0.7f),
                        ),
                        start = Offset(0.0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0.0f)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(gradient),
                        contentAlignment = Alignment.Center
                    ) {
                        // The spinner is centered over the dark diagonal gradient, which runs from
                        // the bottom-left corner to the top-right corner.
                        ResponsiveCircularProgressIndicator(
                            size = 60.hdp,
                            width = 4.hdp,
                        )
                    }
                },
                failure = {
                    val gradient = Brush.linearGradient(
                        colors = listOf(
                            gray6,
                            gray6,
                        ),
                        start = Offset(0.0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0.0f)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(gradient),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.collection_default),
                            contentDescription = null
                        )
                    }
                }
            )
        }

        // The caption box has a fixed height of 60 so that every card keeps the same layout. Names
        // longer than three lines end with an ellipsis.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.hdp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = name,
                style = typoLabel(16),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}

/*
 * Resolves the localized title for an exhibit room from its floor and 1-based room index, and
 * previews the room screen. getRoomTitle reads string resources, so it must be called during
 * composition. The preview layers a background image under a column that renders
 * ExhibitRoomContent with a Floor2 sample list and no-op callbacks.
 */
/**
 * Title of the room at [roomIndex] on [currentFloor], or an empty string for an unknown index.
 */
@Composable
fun getRoomTitle(
    currentFloor: ExhibitFloorType,
    roomIndex: Int
) = when (currentFloor) {
    // Room indices start at 1, so 0 or anything above 6 falls through to an empty title. Floor2
    // and Floor3 each map six rooms.
    ExhibitFloorType.Floor2 -> when (roomIndex) {
        1 -> stringResource(R.string.exhibit_room_2f_x3)
        2 -> stringResource(R.string.exhibit_room_2f_x4)
        3 -> stringResource(R.string.exhibit_room_2f_x5)
        4 -> stringResource(R.string.exhibit_room_2f_x6)
        5 -> stringResource(R.string.exhibit_room_2f_x7)
        6 -> stringResource(R.string.exhibit_room_2f_x8)
        else -> ""
    }

    ExhibitFloorType.Floor3 -> when (roomIndex) {
        1 -> stringResource(R.string.exhibit_room_3f_x3)
        2 -> stringResource(R.string.exhibit_room_3f_x4)
        3 -> stringResource(R.string.exhibit_room_3f_x5)
        4 -> stringResource(R.string.exhibit_room_3f_x6)
        5 -> stringResource(R.string.exhibit_room_3f_x7)
        6 -> stringResource(R.string.exhibit_room_3f_x8)
        else -> ""
    }

    // Floor4 maps only five rooms, so index 6 gives an empty title here, unlike the other floors.
    ExhibitFloorType.Floor4 -> when (roomIndex) {
        1 -> stringResource(R.string.exhibit_room_4f_x3)
        2 -> stringResource(R.string.exhibit_room_4f_x4)
        3 -> stringResource(R.string.exhibit_room_4f_x5)
        4 -> stringResource(R.string.exhibit_room_4f_x6)
        5 -> stringResource(R.string.exhibit_room_4f_x7)
        else -> ""
    }
}

@CLOiPreviews
@Composable
private fun PreviewExhibitRoom() {
    // Box stacks its children in order, so the background image is drawn first and the column is
    // placed on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Background1)
    ) {
        Image(
            painter = painterResource(R.drawable.exhibit_room_background),
            contentDescription = null
        )

        Column {
            Spacer(modifier = Modifier.height(160.hdp))

            ExhibitRoomContent(
                currentFloor = ExhibitFloorType.Floor2,
                collectionDataList = List(size = 12) {
                    CollectionData(
                        text = "테스트\n".repeat(4),
                        collectionImageUrls = emptyList()
                    )
                },
                onClickRoom = {},
                onClickCollection = {},
                updatePageNo = {},
                selectedRoomIndex = 2,
                selectedPageNo = 1,
                onClickNextFloorButton = {},
                language = "en"
            )
        }
    }
}
