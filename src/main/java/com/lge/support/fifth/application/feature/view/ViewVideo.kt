/*
 * Shows a vertically scrolling list of ten video players on an exhibit-room page, with at most one
 * playing at a time. ViewVideo keeps the latest playback progress in state and hands it to
 * BasePageTemplate, while ViewVideoContent gets a callback that writes into that state. Each
 * VideoArea forwards the callback to its VideoPlayer. ViewVideoContent owns one
 * MutableState<Boolean> per video and gives each to its VideoArea, so the player and the effect
 * that stops the other videos share the same flag. Media and thumbnail paths are built from one
 * directory plus fixed file names.
 */
package com.lge.support.fifth.application.feature.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.VideoPlayer

import unnamed.hdp

@Composable
fun ViewVideo() {
    // Starts at 0 and holds whatever value was last reported. All ten players share one callback,
    // so it reflects whichever player reported most recently.
    var currentVideoProgress by remember { mutableIntStateOf(0) }

    BasePageTemplate(
        backgroundImg = R.drawable.exhibit_room_background,
        latestTouchedTime = currentVideoProgress
    ) {
        // The lambda writes to remembered state, so every progress report recomposes
        // BasePageTemplate with the new value.
        ViewVideoContent(
            mediaDirectoryPath = "${ROBOT_RES_PATH}/view/video",
            onVideoProgressUpdate = { newProgress -> currentVideoProgress = newProgress}
        )
    }
}
@Composable
fun ViewVideoContent(
    mediaDirectoryPath: String,
    onVideoProgressUpdate: (Int) -> Unit = {}
) {
    // Holds ten flags, one for each VideoArea below, and the indices 0 through 9 used there rely
    // on this size. The outer state is never reassigned here. Only the inner flags change, as
    // players and the effect below read and write them.
    val isPlayingList = remember { mutableStateOf(List(10) { mutableStateOf(false) }) }

    val scrollState = rememberScrollState()

    // When one video starts playing, stop all the others
    isPlayingList.value.forEachIndexed { index, isPlaying ->
        LaunchedEffect(isPlaying.value) {
            // Each effect is keyed on its own flag's value, so it restarts whenever that flag
            // flips. For example, if index 2 becomes true, its effect sets the nine other flags to
            // false. Their effects then restart but do nothing, because their values are false.
            if (isPlaying.value) {
                isPlayingList.value.forEachIndexed { otherIndex, otherIsPlaying ->
                    if (otherIndex != index) {
                        // Writing false to a flag that is already false is not a change under the
                        // default equality policy of mutableStateOf, so it triggers no further
                        // restarts.
                        otherIsPlaying.value = false
                    }
                }
            }
        }
    }

    // Padding is applied before verticalScroll, so the 48 and 60 insets frame the viewport and the
    // ten areas scroll inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .padding(top = 48.hdp)
            .padding(horizontal = 60.hdp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Spaces consecutive areas 24.hdp apart. Each area keeps its own fixed 960.hdp width even
        // though this column fills the width.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.hdp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each area pairs N.mp4 with view-video-2f-iN.jpg and the flag at index N-1. Here
            // 1.mp4 uses index 0. Adding an area means growing the flag list to match.
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/1.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i1.jpg",
                title = stringResource(R.string.view_video_x1),
                isPlaying = isPlayingList.value[0],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/2.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i2.jpg",
                title = stringResource(R.string.view_video_x2),
                isPlaying = isPlayingList.value[1],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/3.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i3.jpg",
                title = stringResource(R.string.view_video_x3),
                isPlaying = isPlayingList.value[2],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/4.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i4.jpg",
                title = stringResource(R.string.view_video_x4),
                isPlaying = isPlayingList.value[3],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/5.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i5.jpg",
                title = stringResource(R.string.view_video_x5),
                isPlaying = isPlayingList.value[4],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/6.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i6.jpg",
                title = stringResource(R.string.view_video_x6),
                isPlaying = isPlayingList.value[5],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/7.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i7.jpg",
                title = stringResource(R.string.view_video_x7),
                isPlaying = isPlayingList.value[6],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/8.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i8.jpg",
                title = stringResource(R.string.view_video_x8),
                isPlaying = isPlayingList.value[7],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/9.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i9.jpg",
                title = stringResource(R.string.view_video_x9),
                isPlaying = isPlayingList.value[8],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
            // Index 9 is the last one a ten-element list allows. An eleventh area at index 10
            // would throw.
            VideoArea(
                mediaPath = "${mediaDirectoryPath}/10.mp4",
                thumbnailPath = "${mediaDirectoryPath}/view-video-2f-i10.jpg",
                title = stringResource(R.string.view_video_x10),
                isPlaying = isPlayingList.value[9],
                onVideoProgressUpdate = onVideoProgressUpdate
            )
        }
    }
}
/**
 * Places a 960 by 480 black-backed player above a title. isPlaying is the same state object that
 * ViewVideoContent's effects watch, so any change the player makes to it reaches them.
 */
@Composable
fun VideoArea(
    mediaPath: String,
    thumbnailPath: String,
    title: String,
    isPlaying: MutableState<Boolean>,
    onVideoProgressUpdate: (Int) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .width(960.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bare false is passed by position right after the named thumbnailPath. It has to stay
        // in that slot for the call to compile.
        VideoPlayer(
            modifier = Modifier
                .size(960.hdp, 480.hdp)
                .background(pureBlack),
            path = mediaPath,
            thumbnailPath = thumbnailPath,
            false,
            onProgressUpdate = onVideoProgressUpdate,
            isPlaying = isPlaying
        )
        Column(
            modifier = Modifier
                .padding(vertical = 24.hdp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Caps the title at two lines of 48-size heading text, so a longer string is truncated
            // rather than pushing the next player down further.
            Text(
                text = title,
                maxLines = 2,
                style = typoHeading(
                    fontSize = 48,
                )
            )
        }
    }
}
/**
 * Stands in for BasePageTemplate by drawing the background image and offsetting the content
 * 160.hdp from the top. No callback is given, so the default no-op lambda discards progress.
 */
@CLOiPreviews
@Composable
fun PreviewViewVideo() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.exhibit_room_background),
            contentDescription = null
        )
        Box(
            modifier = Modifier
                .padding(top = 160.hdp),
            contentAlignment = Alignment.TopStart
        ) {
            ViewVideoContent("")
        }
    }
}
