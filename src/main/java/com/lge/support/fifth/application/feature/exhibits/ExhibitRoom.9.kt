/*
 * Resolves the localized title for an exhibit room from its floor and 1-based room index, and
 * previews the room screen. getRoomTitle reads string resources, so it must be called during
 * composition. The preview layers a background image under a column that renders
 * ExhibitRoomContent with a Floor2 sample list and no-op callbacks.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.util.CLOiPreviews

import kotlin.collections.emptyList
import kotlin.text.repeat

import unnamed.hdp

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
                dataList = List(size = 12) {
                    CollectionData(
                        text = "테스트\n".repeat(4),
                        collectionImageUrls = emptyList()
                    )
                },
                initRoomData = {},
                setCurrentRoom = {},
                initBinoData = {},
                indexInFrame = 2,
                indexInRoom = 1,
                setCurrentBino = {},
                languageCode = "en"
            )
        }
    }
}
