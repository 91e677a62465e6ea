/*
 * Shows one outdoor place image chosen by a selected index, and animates the image area when full
 * mode is switched on or off. When the selected index changes, an effect loads a bitmap for each
 * name in outdoorImageStack and writes it into outdoorImageMap under a 1-based key. The content
 * then takes one of two branches. When surfing is on and the map has entries, Glide draws the
 * selected bitmap, and a tap opens an enlarged copy in a dialog. Otherwise a fixed failure image
 * is drawn, and the surfing flag is refreshed from FrameImageCallbacks.
 */
package com.lge.support.fifth.application.feature.place

import android.graphics.Bitmap

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import timber.log.Timber

import unnamed.hdp
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.dropShadow
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.Text1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.component.theme.typoNumber
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.getHdp
import unnamed.getHsp

@Composable
fun PlaceOutdoor(
    isFullMode: Boolean,
    outdoorImageStack: SnapshotStateList<String>,
    getBmpFromLocalStorage: (name: String) -> Bitmap?,
    outdoorImageMap: SnapshotStateMap<Int, Bitmap>,
    selectedImageIndex: MutableIntState,
    onClickPlaceOutdoor: () -> Unit = {},
    clearRequestManager: () -> Unit = {},
) {

    // The effect restarts every time selectedImageIndex changes. Keys are built from position plus
    // one: a stack ["a", "b"] looks up "a_1" and "b_2" and stores the results at map keys 1 and 2.
    // A null bitmap skips its slot and leaves any earlier entry for that key unchanged, because
    // nothing is ever removed from the map here.
    LaunchedEffect(selectedImageIndex.intValue) {
        Timber.d("selectedImageIndex: ${selectedImageIndex.intValue}")
        outdoorImageStack.forEachIndexed { idx, name ->
            val bmp = getBmpFromLocalStorage("${name}_${idx + 1}")
            bmp?.let {
                outdoorImageMap[idx + 1] = it
            }
        }
        Timber.d("outdoorImageMap: $outdoorImageMap")
        // The loop only writes keys from 1 up to the stack size. An index of 0, or one with no
        // loaded bitmap, has no entry, so clearRequestManager runs in that case.
        if (outdoorImageMap.containsKey(selectedImageIndex.intValue)) {
            // do nothing
        } else {
            clearRequestManager()
        }
    }

    // The target state is the negation of isFullMode, so true means the non-full layout is the one
    // being shown.
    AnimatedContent(
        !isFullMode,
        label = "onClickPlaceOutdoor",
        modifier = Modifier.animateContentSize(
            animationSpec = tween(
                durationMillis = 350,
                delayMillis = 500,
                easing = FastOutSlowInEasing
            )
        ),
        transitionSpec = {
            if (targetState) {
                (scaleIn(
                    animationSpec = tween(
                        durationMillis = 350,
                        delayMillis = 500,
                        easing = FastOutSlowInEasing
                    )
                ) + slideIn(
                    tween(
                        durationMillis = 350,
                        delayMillis = 500,
                        easing = FastOutSlowInEasing
                    )
                ) {
                    // This is the start offset for incoming content and the end offset for
                    // outgoing content: 30 to the left and 40 down. The raw hdp values are
                    // truncated to Int and used as pixel amounts. On entry to the non-full layout,
                    // the scale, slide and fade all wait 500 ms and then run for 350 ms. Going the
                    // other way, the scale is instant, the slide starts at once, and only the fade
                    // waits 500 ms. The outgoing fade-out is instant in that direction.
                    IntOffset((-30).hdp.value.toInt(), 40.hdp.value.toInt())
                } + fadeIn(
                    tween(
                        durationMillis = 350,
                        delayMillis = 500
                    )
                )) togetherWith (slideOut(
                    tween(350, easing = FastOutSlowInEasing)
                ) { IntOffset((-30).hdp.value.toInt(), 40.hdp.value.toInt()) } + fadeOut())
            } else {
                (scaleIn(animationSpec = tween(0)) + slideIn(
                    tween(350, easing = FastOutSlowInEasing)
                ) { IntOffset((-30).hdp.value.toInt(), 40.hdp.value.toInt()) } + fadeIn(
                    tween(
                        durationMillis = 350,
                        delayMillis = 500
                    )
                )) togetherWith (slideOut(
                    tween(350, easing = FastOutSlowInEasing)
                ) { IntOffset((-30).hdp.value.toInt(), 40.hdp.value.toInt()) } + fadeOut(tween(0)))
            }
        }
    ) {
        // These values are remembered inside the AnimatedContent lambda, so each shown content
        // instance keeps its own copy, and both start out false.
        var isDialogDisplay by remember { mutableStateOf(false) }
        var isSurfing by remember { mutableStateOf(false) }
        // Both conditions are needed. With an empty map the failure image stays on screen even
        // while surfing.
        if (isSurfing && outdoorImageMap.isNotEmpty()) {
            Surface(color = Color.Transparent) {
                // A tap anywhere in the padded column only sets isDialogDisplay. The enlarged
                // dialog shows only after Glide has loaded the image, because it lives inside the
                // success slot.
                Column(
                    modifier = Modifier.fillMaxSize()
                        .noRippleClickable { isDialogDisplay = true }
                        .padding(horizontal = 75.hdp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Timber.d("selectedImageIndex: ${selectedImageIndex.intValue}")
                    Timber.d("outdoorImageMap: $outdoorImageMap")
                    // The model lambda reads the map at the current index, so it can be null when
                    // that key is missing. Disk caching is off and the memory cache stays on,
                    // since the source bitmaps are already held in the map.
                    GlideImage(
                        imageModel = { outdoorImageMap[selectedImageIndex.intValue] },
                        requestBuilder = {
                            Glide.with(LocalContext.current)
                                .asDrawable()
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false))
                        },
                        imageOptions = ImageOptions(contentScale = ContentScale.FillWidth),
                        previewPlaceholder = R.drawable.collection_default,
                        success = { _, painter ->
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                            // Enlarged view of the loaded image, closed by a tap or dismiss
                            if (isDialogDisplay) {
                                // The dialog reuses the painter that has already loaded.
                                // Dismissing the dialog or tapping the image both clear the same
                                // flag.
                                Dialog(onDismissRequest = { isDialogDisplay = false }) {
                                    Image(
                                        painter = painter,
                                        contentDescription = null,
                                        modifier = Modifier.noRippleClickable { isDialogDisplay = false }
                                    )
                                }
                            }
                        }
                    )
                }
            }
        } else {
            // This runs during composition. When the copied value changes, this content
            // recomposes, and the next pass can switch to the image branch if the map is not
            // empty.
            isSurfing = FrameImageCallbacks.isSurfing
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 1.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The failure image has a fixed size of 415 by 310 hdp. It is placed 1 dp from the
                // start edge.
                Image(
                    painter = painterResource(id = R.drawable.img_load_failed),
                    modifier = Modifier.size(415.hdp, 310.hdp),
                    contentDescription = null
                )
                // isDialogDisplay is remembered per content instance, and inside this branch it is
                // only ever reset to false. Both buttons of TwoButtonDialog just close the dialog.
                if (isDialogDisplay) {
                    TwoButtonDialog(
                        title = stringResource(R.string.error_title),
                        message = stringResource(R.string.request_connect_fail),
                        okText = stringResource(R.string.ok_btn),
                        onDismiss = {
                            isDialogDisplay = false
                        },
                        onYesClick = {
                            isDialogDisplay = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Preview at a fixed 771 by 943 dp inside FifthMainScreen on a black background, with widget mode,
 * full mode and the Wi-Fi dialog all off.
 */
@Composable
@Preview(widthDp = 771, heightDp = 943)
fun PreviewPlaceOutdoor() {
    FifthMainScreen(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        isWidgetMode = false,
        isFullMode = false,
        onWidgetTouch = {},
        isWifiConnectivityDialogShow = mutableStateOf(false),
    ) {
        // getBmpFromLocalStorage always returns null here, so the effect adds nothing and the map
        // keeps its three preset entries. The selected index starts at 0, which has no key, so the
        // no-op clearRequestManager is called.
        PlaceOutdoor(
            isFullMode = false,
            outdoorImageStack = remember { mutableStateListOf("test1", "test2", "test3") },
            getBmpFromLocalStorage = { null },
            outdoorImageMap =
                remember {
                    // The preset entries use keys 1 to 3, matching the 1-based keys that the
                    // loading effect writes.
                    mutableStateMapOf(
                        1 to "test1".toString().toBitmap(),
                        2 to "test2".toString().toBitmap(),
                        3 to "test3".toString().toBitmap()
                    )
                },
            selectedImageIndex = remember { mutableIntStateOf(0) },
            onClickPlaceOutdoor = {},
            clearRequestManager = {}
        )
    }
}

/*
 * Builds the outdoor place screen: a title, a map with six numbered markers, and six description
 * cards in a two-column grid, with a photo dialog opened from any card. Two pieces of state are
 * created in PlaceOutdoor and passed down. selectedPlaceIndex links the map markers and the cards,
 * so tapping either one highlights both and plays that place's speech. selectedImageIndex records
 * which card's zoom icon was tapped, and the dialog reads it together with a bitmap map that is
 * filled on the IO dispatcher when the screen first appears.
 */
@Composable
fun PlaceOutdoor() {
    // The shared view model is used only for speech: stopSpeak and localSpeak in the selection
    // effect.
    val model = LocalSharedViewModel.current
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Both indexes start at 1, so place 1 is highlighted and spoken as soon as the screen opens,
    // before any tap.
    val selectedPlaceIndex = remember { mutableIntStateOf(1) }
    val selectedImageIndex = remember { mutableIntStateOf(1) }

    // This is recomputed on every recomposition from the current selection, so it always matches
    // the key of the LaunchedEffect below.
    val buttonTTS = getButtonTTS(buttonIndex = selectedPlaceIndex.intValue)

    // Toggled by the zoom icon (true) and by the dialog's dismiss request (false). It is also
    // passed into the dialog content so that content can close itself.
    val isDialogDisplay = remember { mutableStateOf(false) }
    // A snapshot-state map, so composables that read it recompose as entries arrive from the
    // background load.
    val outdoorImageMap = remember { mutableStateMapOf<Int, Bitmap>() }

    // The Unit key runs this once per entry into composition. The load itself runs on
    // Dispatchers.IO so bitmap work stays off the main thread.
    LaunchedEffect(Unit) {
        coroutineScope.launch(Dispatchers.IO) {
            loadOutdoorImages(imageMap = outdoorImageMap, context = context)
        }
    }

    // Keyed on the index, so this runs on the first composition (place 1) and again each time a
    // marker or card changes the selection. Reselecting the same place does not replay the speech.
    LaunchedEffect(selectedPlaceIndex.intValue) {
        // TTS Playing
        if (buttonTTS.isNotBlank()) {
            // Stopping first cuts off any speech still playing for the previous place before the
            // new place's line starts. A blank key (index outside 1..6) skips both calls.
            model.stopSpeak()
            model.localSpeak(buttonTTS, 0L)
        }
    }

    BasePageTemplate(backgroundId = R.drawable.exhibit_room_background) {
        PlaceOutdoorContent(
            selectedImageIndex = selectedImageIndex,
            selectedPlaceIndex = selectedPlaceIndex,
            onClickImageButton = {
                isDialogDisplay.value = true
            }
        )

        // Dialog
        if (isDialogDisplay.value) {
            // usePlatformDefaultWidth = false lets the dialog content set its own width instead of
            // the platform's default dialog width.
            Dialog(
                onDismissRequest = {
                    isDialogDisplay.value = false
                },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // Only the image index value is passed, read at composition time. The dialog
                // recomposes if a different zoom icon sets a new index while it is shown.
                PlaceOutdoorDialogContent(
                    isDialogDisplay = isDialogDisplay,
                    selectedImageIndex = selectedImageIndex.intValue,
                    imageMap = outdoorImageMap
                )
            }
        }
    }
}

/**
 * Stacks title, map and description grid top to bottom, with fixed spacers between them. Public so
 * the preview can render it without the view model, speech or dialog.
 */
@Composable
fun PlaceOutdoorContent(
    selectedImageIndex: MutableState<Int>,
    selectedPlaceIndex: MutableState<Int>,
    onClickImageButton: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = getHdp(48)),
    ) {
        // Title Area
        TitleArea()
        Spacer(modifier = Modifier.size(getHdp(48)))

        // Map Area
        MapArea(selectedPlaceIndex = selectedPlaceIndex)
        Spacer(modifier = Modifier.size(getHdp(24)))

        // Description Area
        DescriptionArea(
            selectedImageIndex = selectedImageIndex,
            selectedPlaceIndex = selectedPlaceIndex,
            onClickImageButton = onClickImageButton
        )
    }
}

@Composable
private fun TitleArea() {
    // A fixed-height band with horizontal padding of 60 matching the description grid, so the
    // title's left edge lines up with the first card column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(getHdp(90))
            .padding(horizontal = getHdp(60)),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = stringResource(id = R.string.place_b2),
            style = typoMain(72)
        )
    }
}

@Composable
private fun MapArea(
    selectedPlaceIndex: MutableState<Int>,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The map image is drawn first and the markers after it in the same TopStart box, so the
        // markers draw on top of the map.
        Image(
            painter = painterResource(id = R.drawable.view_outdoor_map),
            contentDescription = "outdoor map"
        )

        // Each marker's padding start/top works as an offset from the map's top-left corner,
        // because the box aligns every child to TopStart. Moving a marker means changing its pair
        // of getHdp values. Each click writes its own number into the shared index.
        MapAreaPlaceButtonLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            index = 1,
            values = PaddingValues(start = getHdp(253), top = getHdp(36)),
            onClickButton = {
                selectedPlaceIndex.value = 1
            }
        )
        MapAreaPlaceButtonLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            index = 2,
            values = PaddingValues(start = getHdp(247), top = getHdp(269)),
            onClickButton = {
                selectedPlaceIndex.value = 2
            }
        )
        MapAreaPlaceButtonLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            index = 3,
            values = PaddingValues(start = getHdp(410), top = getHdp(301)),
            onClickButton = {
                selectedPlaceIndex.value = 3
            }
        )
        MapAreaPlaceButtonLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            index = 4,
            values = PaddingValues(start = getHdp(636), top = getHdp(212)),
            onClickButton = {
                selectedPlaceIndex.value = 4
            }
        )
        MapAreaPlaceButtonLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            index = 5,
            values = PaddingValues(start = getHdp(891), top = getHdp(232)),
            onClickButton = {
                selectedPlaceIndex.value = 5
            }
        )
        MapAreaPlaceButtonLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            index = 6,
            values = PaddingValues(start = getHdp(671), top = getHdp(507)),
            onClickButton = {
                selectedPlaceIndex.value = 6
            }
        )
    }
}

/**
 * Draws one numbered map marker: a triangle image above a boxed number. Its look depends on
 * whether its index equals the shared selection.
 */
@Composable
private fun MapAreaPlaceButtonLayout(
    selectedPlaceIndex: MutableState<Int>,
    index: Int,
    values: PaddingValues,
    onClickButton: () -> Unit,
) {
    // Read from the MutableState during composition, so every marker recomposes when the selection
    // changes and exactly one of them (or none, outside 1..6) appears selected.
    val isSelected = selectedPlaceIndex.value == index

    // Padding comes before size and clickable in the chain, so the offset space is not tappable.
    // Only the sized marker area reacts to taps.
    Column(
        modifier = Modifier
            .padding(values = values)
            .size(
                width = getHdp(30.66),
                height = getHdp(76.17),
            )
            .noRippleClickable {
                // The marker does not write the state itself. The caller's lambda decides which
                // index to set.
                onClickButton()
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(getHdp(4.76)),
    ) {
        Image(
            painter = painterResource(id = R.drawable.map_button_triangle),
            contentDescription = null
        )
        // Unselected markers get a drop shadow, a black fill and a white number. The selected
        // marker has no shadow, a half-transparent white fill and a Text1 number, so it looks
        // pressed into the map.
        Box(
            modifier = Modifier
                .size(
                    width = getHdp(30),
                    height = getHdp(48),
                )
                .run {
                    // Returning this in the else branch leaves the modifier chain unchanged, so
                    // the shadow is added only in the unselected case.
                    if (!isSelected) {
                        dropShadow(
                            shape = RectangleShape,
                            color = PureBlack.copy(alpha = 0.65f),
                            getHdp(4),
                            getHdp(4)
                        )
                    } else {
                        this
                    }
                }
                .background(if (isSelected) PureWhite.copy(alpha = 0.5f) else PureBlack)
                .border(getHdp(4), PureBlack)
                .padding(
                    horizontal = getHdp(9),
                    vertical = getHdp(6.5),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The marker shows its own index as text, so marker numbers always match the index
            // written to the selection.
            Text(
                text = "$index",
                textAlign = TextAlign.Center,
                style = typoNumber(28).copy(color = if (isSelected) Text1 else PureWhite)
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DescriptionArea(
    selectedImageIndex: MutableState<Int>,
    selectedPlaceIndex: MutableState<Int>,
    onClickImageButton: () -> Unit,
) {
    // maxItemsInEachRow = 2 wraps the six cards into three rows of two. Across the width that is
    // 60 + 468 + 24 + 468 + 60 = 1080 in getHdp units.
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(getHdp(782))
            .padding(horizontal = getHdp(60)),
        horizontalArrangement = Arrangement.spacedBy(getHdp(24)),
        verticalArrangement = Arrangement.spacedBy(getHdp(24)),
        maxItemsInEachRow = 2,
    ) {
        // Cards are emitted in index order, so card n sits in row (n+1)/2. For example, cards 3
        // and 4 share the second row.
        DescriptionCardLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            selectedImageIndex = selectedImageIndex,
            onClickImageButton = onClickImageButton,
            index = 1
        )

        DescriptionCardLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            selectedImageIndex = selectedImageIndex,
            onClickImageButton = onClickImageButton,
            index = 2
        )

        DescriptionCardLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            selectedImageIndex = selectedImageIndex,
            onClickImageButton = onClickImageButton,
            index = 3
        )

        DescriptionCardLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            selectedImageIndex = selectedImageIndex,
            onClickImageButton = onClickImageButton,
            index = 4
        )

        DescriptionCardLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            selectedImageIndex = selectedImageIndex,
            onClickImageButton = onClickImageButton,
            index = 5
        )

        DescriptionCardLayout(
            selectedPlaceIndex = selectedPlaceIndex,
            selectedImageIndex = selectedImageIndex,
            onClickImageButton = onClickImageButton,
            index = 6
        )
    }
}

/**
 * One description card: icon, heading, zoom button and body text, all chosen by index. Tapping the
 * card selects its place, and tapping the zoom icon opens the photo dialog for it.
 */
@Composable
private fun DescriptionCardLayout(
    selectedPlaceIndex: MutableState<Int>,
    selectedImageIndex: MutableState<Int>,
    onClickImageButton: () -> Unit,
    index: Int,
) {
    // The same comparison the map markers use, so the highlighted card and the highlighted marker
    // always agree.
    val isSelected = selectedPlaceIndex.value == index

    Column(
        modifier = Modifier
            .width(getHdp(468))
            .height(getHdp(245))
            .noRippleClickable {
                selectedPlaceIndex.value = index
            }
            .run {
                // The background and border are added only when selected, and before the inner
                // padding, so the highlight covers the whole 468 by 245 card.
                if (isSelected) {
                    background(PureWhite.copy(alpha = 0.5f))
                        .border(getHdp(4), Text1)
                } else {
                    this
                }
            }
            .padding(getHdp(16)),
        verticalArrangement = Arrangement.spacedBy(getHdp(8)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(getHdp(50)),
            horizontalArrangement = Arrangement.spacedBy(getHdp(14)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Every when in this card falls back to index 1's resource in its else branch. An
            // index outside 2..6 therefore shows card 1's icon, heading and body.
            Image(
                painter = painterResource(
                    id = when (index) {
                        2 -> R.drawable.view_outdoor_button_2
                        3 -> R.drawable.view_outdoor_button_3
                        4 -> R.drawable.view_outdoor_button_4
                        5 -> R.drawable.view_outdoor_button_5
                        6 -> R.drawable.view_outdoor_button_6
                        else -> R.drawable.view_outdoor_button_1
                    }
                ),
                contentDescription = null
            )
            Box(
                modifier = Modifier.width(getHdp(328)),
                contentAlignment = Alignment.CenterStart
            ) {
                // Heading resources follow x2, x5, x8, and so on (3·index − 1). For example, index
                // 4 picks place_outdoor_x11. AutoSizeText gets up to two lines in the 328-wide
                // box.
                AutoSizeText(
                    text = stringResource(
                        id = when (index) {
                            2 -> R.string.place_outdoor_x5
                            3 -> R.string.place_outdoor_x8
                            4 -> R.string.place_outdoor_x11
                            5 -> R.string.place_outdoor_x14
                            6 -> R.string.place_outdoor_x17
                            else -> R.string.place_outdoor_x2
                        }
                    ),
                    style = typoHeading(40),
                    textSize = getHsp(40),
                    alignment = Alignment.CenterStart,
                    maxLines = 2
                )
            }

            // zIndex(1f) draws the zoom icon above its siblings in the row, so the heading box
            // cannot cover it.
            Image(
                modifier = Modifier
                    .zIndex(1f)
                    .noRippleClickable {
                        // The card's own index is stored before the dialog is opened, so the
                        // dialog shows this card's photo rather than the one from the last zoom.
                        selectedImageIndex.value = index
                        onClickImageButton()
                    },
                painter = painterResource(id = R.drawable.view_outdoor_zoom_icon),
                contentDescription = "zoom"
            )
        }

        // Body resources are the heading's number plus one (3·index). For example, index 4 picks
        // place_outdoor_x12. Its size is set by getHsp(20), like the heading's getHsp(40).
        AutoSizeText(
            text = stringResource(
                id = when (index) {
                    2 -> R.string.place_outdoor_x6
                    3 -> R.string.place_outdoor_x9
                    4 -> R.string.place_outdoor_x12
                    5 -> R.string.place_outdoor_x15
                    6 -> R.string.place_outdoor_x18
                    else -> R.string.place_outdoor_x3
                }
            ),
            style = typoParagraph(20),
            textSize = getHsp(20),
        )
    }
}

/**
 * Maps a place index to the speech key passed to localSpeak. Any index outside 1..6 returns an
 * empty string, which the selection effect treats as "say nothing".
 */
private fun getButtonTTS(buttonIndex: Int): String {
    return when (buttonIndex) {
        1 -> "place-outdoor_b1"
        2 -> "place-outdoor_b2"
        3 -> "place-outdoor_b3"
        4 -> "place-outdoor_b4"
        5 -> "place-outdoor_b5"
        6 -> "place-outdoor_b6"
        else -> ""
    }
}

/**
 * Renders the content over the room background with an extra top offset. It uses a no-op image
 * callback, so the dialog never opens, and no speech or image loading runs here.
 */
@CLOiPreviews
@Composable
fun PreviewPlaceOutdoorContent() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(id = R.drawable.exhibit_room_background),
            contentDescription = null
        )
        // Local state in place of PlaceOutdoor's, so tapping markers or cards in the preview still
        // moves the highlight.
        val selectedImageIndex = remember { mutableIntStateOf(1) }
        val selectedPlaceIndex = remember { mutableIntStateOf(1) }

        Box(
            modifier = Modifier.padding(top = getHdp(160)),
            contentAlignment = Alignment.TopStart,
        ) {
            PlaceOutdoorContent(
                selectedImageIndex = selectedImageIndex,
                selectedPlaceIndex = selectedPlaceIndex,
                onClickImageButton = {}
            )
        }
    }
}
