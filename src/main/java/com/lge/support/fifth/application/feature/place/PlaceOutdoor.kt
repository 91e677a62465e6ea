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
