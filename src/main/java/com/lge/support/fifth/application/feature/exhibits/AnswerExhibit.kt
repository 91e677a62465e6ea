/*
 * Shows the detail page for one exhibit, with its title, an audio guide, navigation buttons, an
 * image pager, era and group labels, and a scrolling description. AnswerExhibit requests the
 * detail data once on entry and collects it from ExhibitViewModel. From that data it derives the
 * audio path, the images and the move-button state, and it owns one MediaPlayer for the whole
 * screen. AnswerExhibitContent and its private children only draw what they are given and report
 * clicks through callbacks, so they hold no state apart from scroll and pager state. Playback time
 * is refreshed by a self-restarting effect whose counter is also passed to BasePageTemplate.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.MediaPlayer
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.jeju.CustomHorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import timber.log.Timber
import unnamed.hdp
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter

@Composable
fun AnswerExhibit() {
    val context = LocalContext.current
    val sharedViewModel = LocalSharedViewModel.current
    // Only the language, the POI list, the robot position and the docent flag are read from this
    // state, and only inside the effects and the remember blocks below.
    val appState by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    val robotType by sharedViewModel.robotType.collectAsStateWithLifecycle()

    // This is captured once at first composition and has no key, so later changes to
    // isDocentAvailable in appState do not reach this screen while it stays composed.
    val isDocentServiceAvailable by remember { mutableStateOf(appState.isDocentAvailable) }

    val answerExhibitViewModel = hiltViewModel<ExhibitViewModel>()
    val navController by sharedViewModel.navControllerFlow.collectAsStateWithLifecycle()
    // Route of the page before the current one, used when returning from the position info popup
    val previousPageRoute = navController?.backQueue?.let { backQueue ->
        val currentPageRoute = backQueue.map { it.destination.route }
        Timber.d("backQueue.destination.route: ${currentPageRoute}")
        // With more than two entries the second-to-last route is taken, e.g. routes [a, b, c, d]
        // give "c". With two or fewer entries, or with no navController, Main is used.
        if (currentPageRoute.size > 2) {
            currentPageRoute[currentPageRoute.lastIndex - 1]
        } else NavRoute.Main.route
    } ?: NavRoute.Main.route

    var pageChangeFlag by remember { mutableStateOf(false) }
    // Values from collectionDetailData pass the filter only while pageChangeFlag is false. Until a
    // value passes, the state holds the empty CollectionData given as initialValue, and every
    // value derived below starts from that.
    val tempCollectionDetailData by answerExhibitViewModel.collectionDetailData.filter { !pageChangeFlag }.collectAsStateWithLifecycle(initialValue = CollectionData())

    // This is true when the collection has a non-empty positionId. It is recomputed whenever a new
    // collection value arrives, because the value is the remember key.
    val isPositionAvailable by remember(tempCollectionDetailData) { mutableStateOf(tempCollectionDetailData.positionId != "") }
    val collectionImages by remember(tempCollectionDetailData) { mutableStateOf(tempCollectionDetailData.images) }

    // The button is active only when the docent service and a position are both available and
    // Utils.isNearGoal returns false for the POI list, the collection's positionId and the current
    // position. The keys are only the two flags, so changes to appState.position alone do not
    // recompute it.
    val isMoveButtonActive by remember(isDocentServiceAvailable, isPositionAvailable) {
        mutableStateOf(
            isDocentServiceAvailable && isPositionAvailable && !Utils.isNearGoal(
                appState.poiList,
                tempCollectionDetailData.positionId,
                appState.position
            )
        )
    }

    // A single player serves the whole screen. It is reset for each new file and released only
    // when the screen leaves composition.
    var mediaPlayer by remember { mutableStateOf(MediaPlayer()) }

    // A non-blank audio name maps to ROBOT_RES_PATH/exhibit/audio/<name>.mp3, e.g. "23" gives
    // ".../exhibit/audio/23.mp3". A blank name gives an empty path.
    val audioFilePath by remember(tempCollectionDetailData) {
        mutableStateOf(
            if (tempCollectionDetailData.audio.isNotBlank()) {
                "${ROBOT_RES_PATH}/exhibit/audio/${tempCollectionDetailData.audio}.mp3"
            } else ""
        )
    }
    // This stays false until the prepared listener fires, so the audio button is hidden for
    // collections whose file is missing or fails to prepare.
    var isAudioAvailable by remember { mutableStateOf(false) }
    var isPlayingAudio by remember { mutableStateOf(false) }
    // Both values are in milliseconds, as MediaPlayer reports them, and TitleArea converts them to
    // mm:ss.
    var audioDuration by remember { mutableIntStateOf(0) }
    var audioDurationCur by remember { mutableIntStateOf(0) }
    // This counter drives the polling effect below. Each increment restarts that effect, and the
    // value is also passed to BasePageTemplate.
    var updateCount by remember { mutableIntStateOf(0) }

    // The click is ignored until a file is prepared. Otherwise it toggles between start and pause,
    // and keeps isPlayingAudio in step so the polling effect and the title area follow.
    fun onClickAudio() {
        if (isAudioAvailable) {
            if (isPlayingAudio) {
                mediaPlayer.pause()
                isPlayingAudio = false
            } else {
                mediaPlayer.start()
                isPlayingAudio = true
            }
            // Reading the position right after the toggle updates the time label at once, even on
            // pause, when the polling loop stops.
            audioDurationCur = mediaPlayer.currentPosition
        }
    }

    // Apart from the log line below, which records the target positionId and title, this handler
    // has no effect.
    fun onClickGuideMove() {
        Timber.d("${tempCollectionDetailData.positionId}(${tempCollectionDetailData.title}) 위치로 이동~")
    }

    // This passes previousPageRoute to the shared view model along with the request to show the
    // popup.
    fun onClickPositionInfo() {
        sharedViewModel.showPositionInfo(true, previousPageRoute)
    }

    // Keyed on Unit, so the fetch runs once when the screen enters composition and not again on
    // recomposition.
    DisposableEffect(Unit) {
        answerExhibitViewModel.fetchCollectionDetailData("", appState.language, robotType)

        // Releasing here frees the player's native resources, and the player cannot be used
        // afterwards. Any later click handler call on this instance would fail.
        onDispose {
            mediaPlayer.release()
        }
    }

    // This runs again each time the derived path changes, and so prepares the audio of each new
    // collection value.
    LaunchedEffect(audioFilePath) {
        val audioFile = File(audioFilePath)
        // Only an existing regular file is loaded. Anything else is logged and leaves
        // isAudioAvailable unchanged.
        if (audioFile.exists() && audioFile.isFile) {
            mediaPlayer.apply {
                try {
                    // setDataSource is valid only in the Idle state, so reset() must come first
                    // when the player already holds an earlier file.
                    reset()
                    setDataSource(audioFilePath)
                    // Duration and availability are set only from this listener. A player that
                    // never reports prepared keeps the audio controls hidden.
                    setOnPreparedListener { mp ->
                        audioDuration = mp.duration
                        isAudioAvailable = true
                    }
                    // On completion the state returns to "not playing", which ends the polling
                    // loop and switches the title area back to the play icon.
                    setOnCompletionListener {
                        isPlayingAudio = false
                        audioDurationCur = mediaPlayer.currentPosition
                    }
                    // This prepare is synchronous and blocks until the file is ready. A failure
                    // here, or in setDataSource, is caught and only logged.
                    prepare()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } else Timber.e("Audio File does not exist: $audioFilePath")
    }

    // Refreshes the playback position every 500ms while audio is playing
    LaunchedEffect(key1 = isPlayingAudio, updateCount) {
        // Each run reads the position once, waits 500 ms and bumps updateCount. The new key
        // cancels and restarts the effect, which gives a loop that ends on the first run that
        // finds the player stopped.
        if (mediaPlayer.isPlaying) {
            audioDurationCur = mediaPlayer.currentPosition
            delay(500)
            updateCount++
        }
    }

    // The page content sits inside BasePageTemplate with the exhibit room background. The template
    // also receives updateCount as rootViewUpdateCount.
    BasePageTemplate(
        background = R.drawable.exhibit_room_background,
        rootViewUpdateCount = updateCount
    ) {
        AnswerExhibitContent(
            collectionData = tempCollectionDetailData,
            isPlayingAudio = isPlayingAudio,
            audioDurationCur = audioDurationCur,
            audioDuration = audioDuration,
            isAudioAvailable = isAudioAvailable,
            collectionImages = collectionImages,
            isMoveButtonActive = isMoveButtonActive,
            onClickAudio = withSound(
                soundToCheckPlay = context,
                onClick = { onClickAudio() }
            ),
            onClickGuideMove = withSound(
                soundToCheckPlay = context,
                onClick = { onClickGuideMove() }
            ),
            onClickPositionInfo = withSound(
                soundToCheckPlay = context,
                onClick = { onClickPositionInfo() }
            )
        )
    }

    LaunchedEffect(tempCollectionDetailData) {
        // The detail text is blanked in this copy so the long description stays out of the log.
        Timber.d("유물정보: ${tempCollectionDetailData.copy(detail = "")}")
    }
}

/**
 * The default values are sample data so the content can be rendered without a view model.
 * AnswerExhibit always passes every argument.
 */
@Composable
private fun AnswerExhibitContent(
    collectionData: CollectionData = CollectionData(
        title = "Gourd-shaped Bottle, white porcelain with orchid design in underglaze cobalt-blue,",
        group = "기증 2실 207",
        detail = "테스트 ".repeat(200),
        defaultGlb = "default.glb",
        defaultVideo = "default.mp4",
        audio = "23.mp3"
    ),
    isPlayingAudio: Boolean = false,
    audioDurationCur: Int = 0,
    audioDuration: Int = 0,
    isAudioAvailable: Boolean = true,
    collectionImages: List<String> = listOf("", "", "", ""),
    isMoveButtonActive: Boolean = true,
    onClickAudio: () -> Unit = {},
    onClickGuideMove: () -> Unit = {},
    onClickPositionInfo: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.hdp)
            .padding(horizontal = 60.hdp),
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title row receives the audio flags and both times, so it can choose between the play
        // prompt and the running mm:ss label.
        TitleArea(collectionData.title, onClickAudio, isAudioAvailable, isPlayingAudio, audioDurationCur, audioDuration)
        PositionButtonArea(onClickGuideMove, onClickPositionInfo, isMoveButtonActive)
        // The pager is skipped for an empty image list. The elevator checkmark is on only when
        // arrivedPage equals "arrive-elevator".
        if(collectionImages.isNotEmpty()) ImageArea(collectionImages, collectionData.arrivedPage == "arrive-elevator")
        AraArea(collectionData.era, collectionData.group)
        Description(collectionData.detail)
    }
}

/**
 * The title is drawn at a fixed width of 800, and the audio control sits at the far end of the row
 * through SpaceBetween.
 */
@Composable
private fun TitleArea(
    collectionTitle: String = "숨겨진 역사, 찬란한 대가야 이야기",
    onClickAudioButton:  () -> Unit = {},
    isAudioAvailable: Boolean,
    isPlayingAudio: Boolean,
    audioDurationCur: Int,
    audioDuration: Int
) {
    // The playing animation is loaded from a raw resource once and reused while audio plays.
    val musicLottieComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.playing))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = collectionTitle,
            modifier = Modifier.width(800.hdp),
            style = typoHeading(40)
        )
        // Without a prepared file the whole audio column is left out, and the title stands alone.
        if (isAudioAvailable) {
            Column(
                modifier = Modifier
                    .width(112.hdp)
                    .height(146.hdp),
                verticalArrangement = Arrangement.spacedBy(4.hdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(112.hdp)
                        .clip(RoundedCornerShape(24.hdp))
                        .background(pureWhite.copy(0.5f))
                        .clickable { onClickAudioButton() },
                    contentAlignment = Alignment.Center
                ) {
                    // While playing, the box shows the looping animation. When paused or stopped,
                    // it shows the static audio icon.
                    if (isPlayingAudio) LottieAnimation(
                            composition = musicLottieComposition,
                            modifier = Modifier.size(64.hdp),
                            iterations = LottieConstants.IterateForever
                        )
                    else Image(
                            painter = painterResource(id = R.drawable.ic_audio),
                            contentDescription = "오디오"
                        )
                }
                // When not playing, a text label from the string resources sits under the button.
                // While playing, the current and total time replace it.
                if (!isPlayingAudio) Text(
                    text = stringResource(id = R.string.answer_exhibit_b1),
                    color = text1,
                    style = typoHeading(24)
                ) else {
                    // Integer division turns milliseconds into minutes and seconds, e.g. 75300 ms
                    // gives 75 s, so 1 min 15 s. With a duration of 200000 ms the label reads
                    // "01:15 / 03:20".
                    val curMin = audioDurationCur / 1000 / 60 // 현재 재생 시간(분)
                    val curSec = audioDurationCur / 1000 % 60 // 현재 재생 시간(초)
                    val maxMin = audioDuration / 1000 / 60 // 최대 재생 시간(분)
                    val maxSec = audioDuration / 1000 % 60 // 최대 재생 시간(초)
                    Text(
                        text = String.format("%1\$02d:%2\$02d / %3\$02d:%4\$02d", curMin, curSec, maxMin, maxSec),
                        color = text1,
                        style = typoHeading(14)
                    )
                }
            }
        }
    }
}

/**
 * Two buttons of equal width fill a row 96 high: guide-move on the left and position-info on the
 * right.
 */
@Composable
private fun PositionButtonArea(
    onClickGuideMove: () -> Unit = {},
    onClickPositionInfo: () -> Unit = {},
    isMoveButtonActive: Boolean = true
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(96.hdp),
        horizontalArrangement = Arrangement.spacedBy(16.hdp),
        verticalAlignment = Alignment.Top
    ) {
        // When the move button is inactive it is drawn at 0.2 alpha and its click is turned off,
        // so onClickGuideMove cannot fire.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(24.hdp))
                .background(primary.copy(alpha = if (isMoveButtonActive) 1f else .2f))
                .clickable(enabled = isMoveButtonActive) { onClickGuideMove() },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.navi_guide_1),
                    contentDescription = "guide move"
                )
                Text(
                    text = stringResource(id = R.string.answer_exhibit_b2),
                    style = typoHeading(32).copy(color = pureWhite)
                )
            }
        }
        // The position-info button has no enabled flag and is always clickable.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .clip(RoundedCornerShape(24.hdp))
                .background(primary)
                .clickable { onClickPositionInfo() },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_position_info),
                    contentDescription = "position info"
                )
                Text(
                    text = stringResource(id = R.string.answer_exhibit_b3),
                    style = typoHeading(32).copy(color = pureWhite)
                )
            }
        }
    }
}

/**
 * Images are shown in a horizontal pager with previous and next buttons supplied by
 * CustomHorizontalPagerLayout. An elevator-guide badge is overlaid at the top end.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ImageArea(
    collectionImages: List<String> = emptyList(),
    requiredElevatorGuide: Boolean = false
) {
    // chunked(1) wraps each image in its own list, so the page count equals the number of images,
    // e.g. 4 images give 4 pages. Pages still index collectionImages directly.
    val images = collectionImages.chunked(1)
    val state = rememberPagerState(
        pageCount = { images.size }
    )

    // Each button is drawn by the pager layout, which supplies the modifier and the enabled flag.
    // A disabled button is drawn at 0.4 alpha.
    @Composable
    fun SlideButton(iconId: Int, modifier: Modifier, isEnabled: Boolean) {
        Box(
            modifier = Modifier
                .size(64.hdp)
                .clip(RoundedCornerShape(16.hdp))
                .background(pureBlack.copy(alpha = .1f))
                .alpha(if (isEnabled) 1f else .4f)
                .then(modifier),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = iconId),
                contentDescription = null,
            )
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(540.hdp),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The page index comes from the pager, so it stays within collectionImages as long as
            // the list does not change size while shown.
            CustomHorizontalPagerLayout(
                state = state,
                margin = PaddingValues(16.hdp, 0.hdp),
                prevButton = { modifier, isEnabled -> SlideButton(R.drawable.ic_arrow_prev, modifier, isEnabled) },
                nextButton = { modifier, isEnabled -> SlideButton(R.drawable.ic_arrow_next, modifier, isEnabled) }
            ) { pageIndex ->
                // exhibit image area
                GlideImage(
                    imageModel = { collectionImages[pageIndex] },
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(24.hdp))
                        .background(pureWhite),
                    requestOptions = { RequestOptions() },
                    imageOptions = ImageOptions(Alignment.Center, contentScale = ContentScale.Fit),
                    previewPlaceholder = R.drawable.collection_default,
                    loading = {
                        Image(
                            painter = painterResource(id = R.drawable.collection_default),
                            contentDescription = null
                        )
                    },
                    failure = {
                        Image(
                            painter = painterResource(id = R.drawable.collection_default),
                            contentDescription = null
                        )
                    }
                )
            }

            // This badge is placed after the pager in the same Box, so it is drawn above the
            // images at the top-right corner.
            Box(modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.hdp)
                , contentAlignment = Alignment.TopStart
            ){
                ElevatorGuideButton(requiredElevatorGuide)
            }
        }
    }
}

/**
 * The badge shows a checked or an unchecked icon next to a fixed label. It has no click handling.
 */
@Composable
private fun ElevatorGuideButton(isActive:Boolean=false){
    Row(modifier=Modifier
        .height(48.hdp)
        .clip(CircleShape)
        .background(pureWhite.copy(alpha=.6f), RoundedCornerShape(24.hdp))
        .padding(horizontal = 12.hdp)
    ,
        horizontalArrangement = Arrangement.spacedBy(8.hdp),
        verticalAlignment = Alignment.CenterVertically){
        // The icon is chosen only by isActive, which comes from the collection's arrivedPage.
        Image(painter = painterResource(id = if(isActive) R.drawable.ic_checked else R.drawable.ic_unchecked), contentDescription = null, modifier = Modifier.size(24.hdp))
        Text(text = stringResource(id = R.string.answer_exhibit_x1), style = typoLabel(16))
    }
}


/**
 * Era and group each get one labelled line, "<label>: <value>", inside a fixed 80-high column.
 */
@Composable
private fun AraArea(
    era: String,
    group: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.hdp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Blank values are skipped, so if both are blank the column stays as empty space.
        if(era.isNotBlank()) Text(text = stringResource(id = R.string.answer_exhibit_x2) + ": " + era, style = typoLabel(32))
        if(group.isNotBlank()) Text(text = stringResource(id = R.string.answer_exhibit_x3) + ": " + group, style = typoLabel(32))
    }
}

/**
 * The description scrolls inside a fixed 516-high panel, with a scrollbar from ColumnScrollbar.
 */
@Composable
private fun Description(descriptionText: String = "") {
    val scrollState = rememberScrollState()
    // canScrollForward is read during composition, so the effect below restarts whenever overflow
    // appears or goes away.
    val isScrollable = scrollState.canScrollForward
    // Nudges the text by one pixel when it overflows, so the scrollbar appears
    LaunchedEffect(isScrollable) {
        // The effect waits 100 ms and then reads canScrollForward again before it scrolls. Text
        // that does not overflow is never moved.
        delay(100)
        scrollState.apply {
            if(canScrollForward){
                animateScrollTo(1)
            }
        }
    }
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.hdp))
            .height(516.hdp)
            .fillMaxWidth()
            .background(pureWhite.copy(0.5f)),
        contentAlignment = Alignment.TopStart
    ){
        // The selected thumb color is the same as the normal one, the thumb can always be dragged,
        // and the bar stays visible for 30000 ms after use.
        ColumnScrollbar(
            state = scrollState,
            thickness = 16.hdp,
            padding = 8.hdp,
            thumbColor = pureBlack.copy(.2f),
            thumbSelectedColor = pureBlack.copy(.2f),
            selectionActionable = ScrollbarSelectionActionable.Always,
            hideDelayMillis = 30000
        ) {
            // The scroll modifier comes before the padding, so the 32 padding scrolls together
            // with the text.
            Text(
                text = descriptionText,
                style = typoParagraph(32),
                modifier = Modifier
                    .verticalScroll(scrollState, flingBehavior = ScrollableDefaults.flingBehavior())
                    .padding(32.hdp)
            )
        }
    }

}

/**
 * The preview draws the content over the room background, 160 from the top, with fixed sample data
 * and no-op callbacks, so no view model or media is needed.
 */
@CLOiPreviews
@Composable
private fun PreviewAnswerExhibit() {
    Box (contentAlignment = Alignment.TopStart){
        Image(painter = painterResource(R.drawable.exhibit_room_background), contentDescription = null)
        Column (modifier = Modifier.padding(top = 160.hdp), verticalArrangement = Arrangement.Top){
            AnswerExhibitContent(
                collectionData = CollectionData(
                    title = "Gourd-shaped Bottle, white porcelain with orchid design in underglaze cobalt-blue,",
                    detail = "테스트 ".repeat(200),
                    defaultGlb = "default.glb",
                    defaultVideo = "default.mp4",
                    audio = "23.mp3"
                ),
                isAudioAvailable = true,
                isPlayingAudio = false,
                audioDurationCur = 0,
                audioDuration = 0,
                collectionImages = listOf("", "", "", ""),
                isMoveButtonActive = true,
                onClickAudio = {},
                onClickGuideMove = {},
                onClickPositionInfo = {}
            )
        }
    }
}
