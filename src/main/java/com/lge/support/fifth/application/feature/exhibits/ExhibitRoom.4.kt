/*
 * Renders one exhibit floor as a map image with numbered room buttons laid over it at fixed
 * positions, then a caption, then the room titles split into two columns. The floor value drives
 * every choice: the drawable, the button list, the caption gap, the spacer height, and the offsets
 * and widths of the title columns. The same button list feeds both the overlay and the title
 * columns, so a room's number ties its map button to its title. Clicks go straight to onClickRoom
 * through each button, and the function keeps no state of its own.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.secondary
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import unnamed.hdp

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
                            number = data.number,
                            title = getRoomTitle(floor, data.number),
                            language = language
                        )
                    }
                }
            }
        }
    }
}
