/*
 * Renders one exhibit floor screen as a vertical stack of floor navigation, floor map, a divider,
 * the selected room's title and a paged collection list. All state (floor, selected room, page
 * number, language) comes from the caller, and every tap is passed back through a callback instead
 * of changing anything here. Switching floors always sends the list back to page zero.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import unnamed.getHdp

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
            floorName = when (currentFloor) {
                ExhibitFloorType.Floor2 -> stringResource(R.string.exhibit_room_2f_x1)
                ExhibitFloorType.Floor3 -> stringResource(R.string.exhibit_room_3f_x1)
                ExhibitFloorType.Floor4 -> stringResource(R.string.exhibit_room_4f_x1)
            },
            firstButtonText = when (currentFloor) {
                ExhibitFloorType.Floor2 -> stringResource(R.string.exhibit_room_2f_b1)
                ExhibitFloorType.Floor3 -> stringResource(R.string.exhibit_room_3f_b1)
                ExhibitFloorType.Floor4 -> stringResource(R.string.exhibit_room_4f_b1)
            },
            secondButtonText = when (currentFloor) {
                ExhibitFloorType.Floor2 -> stringResource(R.string.exhibit_room_2f_b2)
                ExhibitFloorType.Floor3 -> stringResource(R.string.exhibit_room_3f_b2)
                ExhibitFloorType.Floor4 -> stringResource(R.string.exhibit_room_4f_b2)
            },
            onFirstButtonClick = {
                when (currentFloor) {
                    // The first button goes to the lower of the two other floors (2F to 3F, 3F or
                    // 4F to 2F), so its label must name that floor.
                    ExhibitFloorType.Floor2 -> onClickNextFloorButton(ExhibitFloorType.Floor3)
                    ExhibitFloorType.Floor3 -> onClickNextFloorButton(ExhibitFloorType.Floor2)
                    ExhibitFloorType.Floor4 -> onClickNextFloorButton(ExhibitFloorType.Floor2)
                }
                updatePageNo(0)
            },
            onSecondButtonClick = {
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
            type = currentFloor,
            onClick = {
                onClickRoom(it)
            },
            highlight = true,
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
