/*
 * Shows the answer page for one exhibit: its title with an audio player, a button to guide the
 * visitor there and a button to open its collection info, and a floor map with a pin at the
 * exhibit. AnswerExhibitPoi owns all the state: it asks ExhibitViewModel for the detail data,
 * prepares a MediaPlayer from a local mp3 named by that data, and keeps the play state and
 * progress in Compose state. It passes plain values and click lambdas down to the private
 * composables, which only draw and report clicks. The MediaPlayer lives as long as the page and is
 * released when the page leaves composition.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.MediaPlayer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter

import timber.log.Timber

import unnamed.hdp

@Composable
fun AnswerExhibitPoi() {
    val context = LocalContext.current
    val model = LocalSharedViewModel.current
    val appState = model.store.stateFlow.collectAsStateWithLifecycle()
    val robotType = model.robotType.collectAsStateWithLifecycle()
    val isDestPoiList = remember { mutableStateOf(appState.value.isDocentAvailable) }
    val detailViewModel: ExhibitViewModel = hiltViewModel()
    val navController = model.navControllerFlow.collectAsStateWithLifecycle()
    // Route two entries below the top of the back stack, Main when there is none
    val backRoute = kotlin.run {
        val backQueue = navController.value?.backQueue
        var route: String? = NavRoute.Main.route
        backQueue?.let {
            val backList = it.map { entry -> entry.destination.route }
            Timber.d("backQueue.destination.route: $backList")
            // With fewer than three entries the route stays Main. Otherwise it takes the entry
            // just below the top: for routes [a, b, c, d] the result is c. A null route in that
            // slot falls back to Main through the elvis operator.
            if (backList.size > 2) {
                route = backList[backList.lastIndex - 1]
            }
        }
        route
    } ?: NavRoute.Main.route

    val pageChangeFlag = remember { mutableStateOf(false) }
    // Null emissions and any emission that arrives while pageChangeFlag is true are dropped. Until
    // the first real item arrives, the screen draws an empty CollectionData.
    val collectionDetailData = detailViewModel.collectionDetailData.filter { it != null && !pageChangeFlag.value }
        .collectAsStateWithLifecycle(initialValue = CollectionData())
    // Recomputed for every new data item because the item is the remember key. It is true only
    // when the item has a non-empty positionId.
    val isImageSection =
        remember(collectionDetailData.value) { mutableStateOf(collectionDetailData.value.positionId != "") }

    // The move button is enabled only if a docent is available, the item has a position and the
    // robot is not already near that position. isDestPoiList is captured once at first
    // composition. Because the keys are only those two flags, later robot position changes do not
    // recompute this value.
    val isStartMoveNavigation =
        remember(isDestPoiList.value, isImageSection.value) { mutableStateOf(isDestPoiList.value && isImageSection.value &&
                    !Utils.isNearGoal(appState.value.poiList, collectionDetailData.value.positionId, appState.value.position)
        )}

    // One player per page instance. It is reused for each new file through reset() below and
    // released in onDispose.
    val mediaPlayer = remember { mutableStateOf(MediaPlayer()) }
    val collectDataforAudio = collectionDetailData.value
    // Builds the path under ROBOT_RES_PATH from the item's audio name, for example audio "23"
    // gives ".../exhibit/audio/23.mp3". A blank name gives an empty path, so the existence check
    // below only logs and nothing is prepared.
    val targetFile = remember(collectDataforAudio) {
        mutableStateOf(if (!collectionDetailData.value.audio.isBlank()) {
            ROBOT_RES_PATH + "/exhibit/audio/" + collectionDetailData.value.audio + ".mp3"
        } else {
            ""
        })
    }
    val isAudioAvailable = remember { mutableStateOf(false) }
    val isAudioPlaying = remember { mutableStateOf(false) }
    val totalAudioTime = remember { mutableIntStateOf(0) }
    val audioProgressTime = remember { mutableIntStateOf(0) }
    val interactiveCount = remember { mutableIntStateOf(0) }
    // Keyed on Unit, so the fetch runs once per entry into composition. Language and robot type
    // are read as they are at that moment.
    DisposableEffect(Unit) {
        detailViewModel.fetchCollectionDetailData("", appState.value.language, robotType.value)
        onDispose { mediaPlayer.value.release() }
    }

    // mp3 파일 존재 여부 확인 및 파일 존재 시 mediaPlayer prepare
    LaunchedEffect(targetFile.value) {
        val audioFile = File(targetFile.value)
        // Only a regular file that exists is handed to the player. Otherwise the button stays
        // hidden because isAudioAvailable stays false.
        if (audioFile.exists() && audioFile.isFile) {
            mediaPlayer.value.apply {
                try {
                    // reset() returns the reused player to its idle state so that setDataSource is
                    // allowed again when the target file changes.
                    reset()
                    setDataSource(targetFile.value)

                    // The duration and the availability flag are set only after preparation. The
                    // audio button and the time text depend on both.
                    setOnPreparedListener {
                        totalAudioTime.intValue = duration
                        isAudioAvailable.value = true
                    }
                    // On completion the player rewinds to the start, so the next tap plays from
                    // the beginning.
                    setOnCompletionListener { seekTo(0); isAudioPlaying.value = false }
                    prepare()
                } catch (e: Exception){
                    Timber.e(e)
                }
            }
        } else {
            Timber.e("Audio File does not exist: ${targetFile.value}")
        }
    }

    // update Progress time
    LaunchedEffect(isAudioPlaying.value, interactiveCount.intValue) {
        if (mediaPlayer.value.isPlaying) {
            audioProgressTime.intValue = mediaPlayer.value.currentPosition
            delay(500)
            interactiveCount.intValue += 1
        }
    }

    // interactiveCount is also handed to the template, so each playback tick reaches it as a new
    // value.
    BasePageTemplate(
        background = R.drawable.exhibit_room_background,
        interactiveCount = interactiveCount.intValue
    ) {
        AnswerExhibitPoiContent(
            collectionDetailData.value,
            isAudioPlaying.value,
            audioProgressTime.intValue,
            totalAudioTime.intValue,
            isAudioAvailable.value,
            isStartMoveNavigation.value,
            {
                // Taps do nothing until the file has been prepared. After that they toggle between
                // pause and start, and isAudioPlaying is kept in step with the player.
                if (isAudioAvailable.value) {
                    if (mediaPlayer.value.isPlaying) {
                        mediaPlayer.value.pause()
                        isAudioPlaying.value = false
                    } else {
                        mediaPlayer.value.start()
                        isAudioPlaying.value = true
                    }
                }
            }.withSound(context),
            {
                // Passes the item currently shown, so the target is whatever data was last
                // collected.
                model.moveToExhibit(collectionDetailData.value)
            }.withSound(context),
            {
                // Opens the collection info with the route worked out above, so that screen has a
                // route to go back to.
                model.navigateToCollectionInfo(backRoute)
            }.withSound(context),
            appState.value.language
        )
    }

    // Logs each new item with its info text blanked to keep the log line short.
    LaunchedEffect(collectionDetailData.value) {
        Timber.d("유물정보: ${collectionDetailData.value.copy(info = "")}")
    }
}

/**
 * The default values are sample data used only by the preview annotation. The real page always
 * passes every argument.
 */
@CLOiPreviews
@Composable
private fun AnswerExhibitPoiContent(
    collectionData: CollectionData = CollectionData(
        title = "Gourd-shaped Bottle, white porcelain with orchid design in underglaze cobalt-blue,",
        place = "기증 2실 207",
        info = "테스트 ".repeat(200),
        location = "default.glb",
        locationTransform = "default.mp4",
        audio = "23.mp3",
    ),
    isAudioPlaying: Boolean = false,
    audioProgressCurPos: Int = 0,
    audioDuration: Int = 0,
    isAudioButtonDisplayed: Boolean = true,
    isMoveButtonActive: Boolean = true,
    onClickAudio: () -> Unit = { },
    onClickGuideMove: () -> Unit = { },
    onClickCollectionInfo: () -> Unit = { },
    language: String = "ko"
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.hdp)
            .padding(horizontal = 60.hdp),
        verticalArrangement = Arrangement.spacedBy(48.hdp)
    ) {
        TitleArea(
            collectionData.title,
            onClickAudio,
            isAudioButtonDisplayed,
            isAudioPlaying,
            audioProgressCurPos,
            audioDuration
        )
        NavigateButtonArea(onClickGuideMove, onClickCollectionInfo, isMoveButtonActive)
        // The elevator guide is shown as checked only when the item's arrivedPage equals
        // "arrive-elevator".
        MapArea(collectionData, collectionData.arrivedPage == "arrive-elevator", language)
    }
}

/**
 * When isAudioButtonDisplayed is false, only the title is drawn. When paused, the box shows a
 * static icon and a label. When playing, it shows the looping animation and the elapsed and total
 * time.
 */
@Composable
private fun TitleArea(
    collectionTitle: String = "숨겨진 역사, 찬란한 대가야 이야기",
    onClickAudioButton: () -> Unit = { },
    isAudioButtonDisplayed: Boolean,
    isAudioPlaying: Boolean,
    audioProgressCurPos: Int,
    audioDuration: Int
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.playing))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 유물 명
        Text(text = collectionTitle, modifier = Modifier.width(800.hdp), style = typoHeading(40))
        // 오디오 재생&일시정지
        if (isAudioButtonDisplayed) {
            Column(
                modifier = Modifier.width(112.hdp).height(146.hdp),
                verticalArrangement = Arrangement.spacedBy(4.hdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(112.hdp)
                        .clip(RoundedCornerShape(24.hdp))
                        .background(pureWhite.copy(alpha = 0.5f))
                        .clickable {
                            onClickAudioButton()
                        }, contentAlignment = Alignment.Center) {
                    if (!isAudioPlaying) {
                        Image(
                            painterResource(id = R.drawable.ic_audio),
                            contentDescription = "오디오"
                        )
                    } else {
                        LottieAnimation(
                            composition = composition,
                            modifier = Modifier.size(64.hdp),
                            iterations = Int.MAX_VALUE
                        )
                    }
                }
                if (!isAudioPlaying) {
                    Text(
                        stringResource(R.string.answer_exhibit_b1),
                        style = typoHeading(24),
                        color = text1
                    )
                } else {
                    // Converts milliseconds to minutes and seconds with integer division. A
                    // position of 75000 and a duration of 200000 give "01:15 / 03:20".
                    Text(
                        text = String.format("%1\$02d:%2\$02d / %3\$02d:%4\$02d", (audioProgressCurPos / 1000) / 60, (audioProgressCurPos / 1000) % 60, (audioDuration / 1000) / 60, (audioDuration / 1000) % 60),
                        style = typoHeading(14),
                        color = text1
                    )
                }
            }
        }
    }
}

/**
 * Two buttons of equal width. The guide button keeps its place when inactive, but it is drawn at
 * 20% alpha and its click is disabled. The info button is always clickable.
 */
@Composable
private fun NavigateButtonArea(
    onClickGuideMove: () -> Unit = { },
    onClickCollectionInfo: () -> Unit = { },
    isMoveButtonActive: Boolean = true
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.hdp),
        horizontalArrangement = Arrangement.spacedBy(16.hdp),
        verticalAlignment = Alignment.Top
    ) {
        // 유물 안내
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(24.hdp))
                .background(primary.copy(alpha = if (isMoveButtonActive) 1f else .2f))
                .clickable(
                    enabled = isMoveButtonActive,
                    onClick = { onClickGuideMove() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.navi_guide_1),
                    contentDescription = "guide move"
                )
                Text(
                    stringResource(R.string.answer_exhibit_b2),
                    style = typoHeading(32).copy(pureWhite)
                )
            }
        }

        // 유물 정보 버튼
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(24.hdp))
                .background(primary)
                .clickable { onClickCollectionInfo() },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painterResource(R.drawable.ic_exhibit_info),
                    contentDescription = "collection info"
                )

                Text(
                    stringResource(R.string.answer_exhibit_poi_b3),
                    style = typoHeading(32).copy(pureWhite)
                )
            }
        }
    }
}

@Composable
private fun MapArea(
    collectionData: CollectionData = CollectionData(),
    requiredElevatorGuide: Boolean = false,
    language: String
) {
    // Any floor value other than "2", "3" or "4" draws the Floor2 map.
    val floorType: ExhibitFloorType = when (collectionData.floor) {
        "2" -> ExhibitFloorType.Floor2
        "3" -> ExhibitFloorType.Floor3
        "4" -> ExhibitFloorType.Floor4
        else -> ExhibitFloorType.Floor2
    }
    // Holds two layers: the map column, and a full-size overlay used only to place the floor badge
    // in the bottom-left corner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1233.hdp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(24.hdp),
            horizontalAlignment = Alignment.End
        ) {
            ElevatorGuideButton(requiredElevatorGuide)

            Box {
                // The map is drawn first in this Box, so the pin image below is drawn on top of
                // it, offset from the same top-left origin.
                MapLayout(floorType, { }, false, stt = language)

                // pinXY must be exactly two comma-separated integers. A value with another count
                // of parts, or a part such as "12.5" that fails toIntOrNull, means no pin is
                // drawn.
                val pinXYArray = collectionData.pinXY.split(",")

                if (pinXYArray.size == 2) {
                    val pinX = pinXYArray[0].toIntOrNull()
                    val pinY = pinXYArray[1].toIntOrNull()
                    Timber.d("pinX: $pinX, pinY: $pinY")

                    if (pinX != null && pinY != null) {
                        val painter = painterResource(id = R.drawable.answer_exhibit_poi_pin)
                        // The pin's own intrinsic size is used so that its centre, not its corner,
                        // lands on the point. For "500,300" and a 60 by 80 image, the offset is x
                        // 470 and y 290.
                        val imageSize = painter.intrinsicSize
                        Timber.d("imageSize: w-${imageSize.width}, h-${imageSize.height}")

                        // Centre the pin image on the given point, shifted down by 30
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.offset(
                                x = (pinX - imageSize.width / 2).hdp,
                                y = (pinY - imageSize.height / 2 + 30).hdp
                            )
                        )
                    }
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart
        ) {
            Box(
                modifier = Modifier
                    .size(96.hdp)
                    .border(1.hdp, text1),
                contentAlignment = Alignment.Center
            ) {
                // The badge shows the raw floor string with "F" added, even when the map above has
                // fallen back to Floor2.
                Text(
                    text = "${collectionData.floor}F",
                    style = typoHeading(48)
                )
            }
        }
    }
}

/**
 * A display-only indicator with no click handler. isActive chooses between the checked and
 * unchecked icon next to the guide label.
 */
@Composable
private fun ElevatorGuideButton(
    isActive: Boolean = false
) {
    Row(
        modifier = Modifier
            .height(48.hdp)
            .clip(CircleShape)
            .background(pureWhite.copy(alpha = .6f), shape = RoundedCornerShape(24.hdp))
            .padding(horizontal = 12.hdp),
        horizontalArrangement = Arrangement.spacedBy(8.hdp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(id = if (isActive) R.drawable.ic_checked else R.drawable.ic_unchecked),
            contentDescription = null,
            modifier = Modifier.size(24.hdp)
        )
        Text(stringResource(R.string.answer_exhibit_x1), style = typoLabel(16))
    }
}
